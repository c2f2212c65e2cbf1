package aws.sdk.kotlin.services.lookoutvision.transform

import aws.sdk.kotlin.services.lookoutvision.model.ListDatasetEntriesResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListDatasetEntriesOperationDeserializer : HttpDeserialize<ListDatasetEntriesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListDatasetEntriesResponse {
        // A non-success status never returns here, because throwListDatasetEntriesError is
        // expected to throw the mapped service error.
        if (!response.status.isSuccess()) throwListDatasetEntriesError(context, response)

        val builder = ListDatasetEntriesResponse.Builder()
        // With no body, the response is built with every field left unset.
        response.body.readAll()?.let { deserializeListDatasetEntriesOperationBody(builder, it) }
        return builder.build()
    }
}
