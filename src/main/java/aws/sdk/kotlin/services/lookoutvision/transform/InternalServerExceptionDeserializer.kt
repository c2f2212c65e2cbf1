/*
 * Builds an InternalServerException from an HTTP error response. deserialize first reads the
 * Retry-After header into the builder. It then passes the whole body to a private helper, which
 * walks the JSON object and fills in the message. builder.build() runs last, so both the header
 * and body values are in place.
 */
package aws.sdk.kotlin.services.lookoutvision.transform

import aws.sdk.kotlin.services.lookoutvision.model.InternalServerException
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

class InternalServerExceptionDeserializer : HttpDeserialize<InternalServerException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InternalServerException {
        val builder = InternalServerException.Builder()
        // A missing header yields 0, and a header of "30" yields 30 seconds.
        builder.retryAfterSeconds = response.headers["Retry-After"]?.toInt() ?: 0
        response.body.readAll()?.let { deserializeInternalServerExceptionError(builder, it) }
        return builder.build()
    }
}

private fun deserializeInternalServerExceptionError(builder: InternalServerException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null at the end of the object. Message
        // is taken as a string, and any other field is skipped so unknown keys don't stop parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
