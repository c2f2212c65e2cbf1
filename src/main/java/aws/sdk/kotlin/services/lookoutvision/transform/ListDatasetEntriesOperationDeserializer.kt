/*
 * Turns a ListDatasetEntries HTTP response into a ListDatasetEntriesResponse, or throws a service
 * error. deserialize checks the status first. On failure, throwListDatasetEntriesError picks an
 * exception by the error-type header and never returns. On success,
 * deserializeListDatasetEntriesOperationBody parses the body bytes into the builder, which is then
 * built.
 */
package aws.sdk.kotlin.services.lookoutvision.transform

import aws.sdk.kotlin.services.lookoutvision.model.ListDatasetEntriesResponse
import aws.sdk.kotlin.services.lookoutvision.model.LookoutVisionException
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ListDatasetEntriesOperationDeserializer : HttpDeserialize<ListDatasetEntriesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListDatasetEntriesResponse {
        // The status check runs before the builder is created, so an error body is never parsed as
        // a response. Because throwListDatasetEntriesError returns Nothing, control cannot fall
        // through.
        if (!response.status.isSuccess()) throwListDatasetEntriesError(context, response)

        val builder = ListDatasetEntriesResponse.Builder()
        response.body.readAll()?.let { deserializeListDatasetEntriesOperationBody(builder, it) }
        return builder.build()
    }
}

private suspend fun throwListDatasetEntriesError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The header value is cut at the first colon, so "InternalServerException:abc" still selects
    // InternalServerException. With no header, code is null, and the generic
    // LookoutVisionException message names null.
    throw when (val code = response.headers["X-Amzn-ErrorType"]?.substringBefore(':')) {
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, response)
        else -> LookoutVisionException("service error $code, HTTP status ${response.status}")
    }
}

private fun deserializeListDatasetEntriesOperationBody(builder: ListDatasetEntriesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASETENTRIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // DatasetEntries is read as a list of strings in array order, and NextToken as a
            // string. Unknown keys are skipped, and the loop stops once no field remains.
            when (findNextFieldIndex()) {
                DATASETENTRIES_DESCRIPTOR.index -> builder.datasetEntries = deserializeList { deserializeString() }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

private val DATASETENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DatasetEntries"))

private val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
