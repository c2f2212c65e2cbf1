/*
 * One page of dataset entries plus next-page token, built only through Builder; unset fields stay
 * null.
 */
package aws.sdk.kotlin.services.lookoutvision.model

class ListDatasetEntriesResponse private constructor(builder: Builder) {
    val datasetEntries: List<String>? = builder.datasetEntries
    val nextToken: String? = builder.nextToken

    class Builder {
        var datasetEntries: List<String>? = null
        var nextToken: String? = null

        fun build() = ListDatasetEntriesResponse(this)
    }
}
