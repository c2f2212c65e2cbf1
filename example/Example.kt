// Example: a region's endpoint, an InputS3Object document and a ListDatasetEntries body from standard input.
import aws.sdk.kotlin.services.lookoutvision.internal.DefaultEndpointResolver
import aws.sdk.kotlin.services.lookoutvision.model.InputS3Object
import aws.sdk.kotlin.services.lookoutvision.transform.ListDatasetEntriesOperationDeserializer
import aws.sdk.kotlin.services.lookoutvision.transform.serializeInputS3ObjectDocument
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Needs at least three arguments (region, bucket, key); with fewer, the destructuring throws
 * ArrayIndexOutOfBoundsException.
 */
suspend fun main(args: Array<String>) {
    val (region, bucket, key) = args
    // A region that no partition matches makes this throw ClientException instead of returning an
    // endpoint.
    val endpoint = DefaultEndpointResolver().resolve("lookoutvision", region)
    println("endpoint: ${endpoint.protocol}://${endpoint.hostname}")
    val serializer = JsonSerializer()
    // versionId stays null, so the printed document holds only Bucket and Key.
    serializer.serializeInputS3ObjectDocument(InputS3Object(bucket, key))
    println("InputS3Object: ${serializer.toByteArray().decodeToString()}")
    // Status 200 sends standard input down the success path, and the whole input is read into
    // memory first.
    val response = HttpResponse(200, emptyMap(), HttpBody(System.`in`.readBytes()))
    val page = ListDatasetEntriesOperationDeserializer().deserialize(ExecutionContext(), response)
    // datasetEntries is null when the body lacks that member, so then no entry lines print.
    page.datasetEntries?.forEach { println("entry: $it") }
    println("next token: ${page.nextToken}")
}
