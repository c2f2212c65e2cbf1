// Stand-in for the runtime's partition table and its resolution of a region.
package aws.sdk.kotlin.runtime.endpoint.internal

import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint

class EndpointDefinition(
    val hostname: String? = null,
    val protocols: List<String> = emptyList(),
    signatureVersions: List<String> = emptyList(),
)

/**
 * Drops partitionEndpoint and isRegionalized, unlike the runtime, which sends non-regionalized
 * partitions to partitionEndpoint.
 */
class Partition(
    id: String,
    val regionRegex: Regex,
    partitionEndpoint: String,
    isRegionalized: Boolean,
    val defaults: EndpointDefinition,
    val endpoints: Map<String, EndpointDefinition>,
)

fun resolveEndpoint(partitions: List<Partition>, region: String): AwsEndpoint? {
    val partition = partitions.find { region in it.endpoints } ?: partitions.find { it.regionRegex.matches(region) } ?: return null
    val own = partition.endpoints[region]
    val hostname = own?.hostname ?: partition.defaults.hostname ?: return null
    val protocol = own?.protocols?.firstOrNull() ?: partition.defaults.protocols.first()
    return AwsEndpoint(hostname.replace("{region}", region), protocol)
}
