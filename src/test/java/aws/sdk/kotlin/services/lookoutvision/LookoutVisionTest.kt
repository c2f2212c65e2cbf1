/*
 * Checks endpoint resolution, InputS3Object JSON writing, and response reading for
 * InternalServerException and ListDatasetEntries against hand-built responses. Each test wraps the
 * suspend call in a local runBlocking helper. The cases cover full payloads, empty bodies, unknown
 * JSON members and error-type headers.
 */
package aws.sdk.kotlin.services.lookoutvision

import aws.sdk.kotlin.runtime.ClientException
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.services.lookoutvision.internal.DefaultEndpointResolver
import aws.sdk.kotlin.services.lookoutvision.model.*
import aws.sdk.kotlin.services.lookoutvision.transform.*
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LookoutVisionTest {
    /**
     * A null body string gives an HttpBody with null bytes, which the tests expect to read as
     * empty.
     */
    private fun response(status: Int, body: String?, vararg headers: Pair<String, String>) =
        HttpResponse(status, mapOf(*headers), HttpBody(body?.encodeToByteArray()))

    @Test
    fun resolvesRegionsToEndpoints() {
        fun resolve(region: String) = runBlocking { DefaultEndpointResolver().resolve("lookoutvision", region) }
        // Data-class equality compares hostname and protocol together, so the default protocol
        // must be https.
        assertEquals(AwsEndpoint("lookoutvision.eu-west-1.amazonaws.com", "https"), resolve("eu-west-1"))
        assertEquals("lookoutvision.cn-north-1.amazonaws.com.cn", resolve("cn-north-1").hostname)
        // An unmatched region must throw ClientException with exactly this message.
        assertEquals("unable to resolve endpoint for region: mars-1", assertThrows<ClientException> { resolve("mars-1") }.message)
    }

    @Test
    fun writesInputS3ObjectDocument() {
        fun write(input: InputS3Object) = JsonSerializer().apply { serializeInputS3ObjectDocument(input) }.toByteArray().decodeToString()
        // Member names are capitalized, and the quotes inside the key must come back escaped.
        assertEquals("""{"Bucket":"b","Key":"k/\"q\".jpg","VersionId":"v1"}""", write(InputS3Object("b", "k/\"q\".jpg", "v1")))
        // Null fields are left out, so an all-null object writes {}.
        assertEquals("{}", write(InputS3Object()))
    }

    @Test
    fun readsInternalServerException() {
        fun read(response: HttpResponse) = runBlocking { InternalServerExceptionDeserializer().deserialize(ExecutionContext(), response) }
        // The unknown Code member is ignored; the Retry-After header supplies the delay of 7.
        val full = read(response(500, """{"Code":"x","Message":"boom"}""", "Retry-After" to "7"))
        assertEquals("boom", full.message)
        assertEquals(7, full.retryAfterSeconds)
        // With no body or header, message is null and the delay keeps its default of 0.
        val bare = read(response(500, null))
        assertNull(bare.message)
        assertEquals(0, bare.retryAfterSeconds)
    }

    @Test
    fun readsListDatasetEntries() {
        fun read(response: HttpResponse) = runBlocking { ListDatasetEntriesOperationDeserializer().deserialize(ExecutionContext(), response) }
        // Each entry is JSON held inside a string, and the unknown Extra array must be skipped.
        val body = """{"DatasetEntries":["{\"source-ref\":\"s3://b/1.jpg\"}","{\"source-ref\":\"s3://b/2.jpg\"}"],"NextToken":"t2","Extra":[1]}"""
        val page = read(response(200, body))
        assertEquals(listOf("""{"source-ref":"s3://b/1.jpg"}""", """{"source-ref":"s3://b/2.jpg"}"""), page.datasetEntries)
        assertEquals("t2", page.nextToken)
        val empty = read(response(200, null))
        assertNull(empty.datasetEntries)
        assertNull(empty.nextToken)

        val internal = assertThrows<InternalServerException> {
            // Only the part before the colon in this lowercase header picks the exception type.
            read(response(500, """{"Message":"down"}""", "x-amzn-errortype" to "InternalServerException:http://internal/"))
        }
        assertEquals("down", internal.message)
        // Differently cased header relies on case-insensitive lookup; an unmapped type falls back
        // to the base exception naming it.
        val other = assertThrows<LookoutVisionException> { read(response(404, null, "X-Amzn-ErrorType" to "ResourceNotFoundException")) }
        assertTrue("ResourceNotFoundException" in other.message!!)
    }
}
