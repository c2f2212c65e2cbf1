/*
 * Resolves a region name to a Lookout for Vision endpoint by passing a fixed table of partitions
 * to the runtime's resolveEndpoint. Each partition pairs a region regex with a default HTTPS,
 * v4-signed hostname template containing a {region} placeholder. Only the aws partition also lists
 * specific regions, each with an empty definition. Because a null lookup result becomes a
 * ClientException, callers get either an endpoint or an exception.
 */
package aws.sdk.kotlin.services.lookoutvision.internal

import aws.sdk.kotlin.runtime.ClientException
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.runtime.endpoint.internal.EndpointDefinition
import aws.sdk.kotlin.runtime.endpoint.internal.Partition
import aws.sdk.kotlin.runtime.endpoint.internal.resolveEndpoint

/**
 * Amazon Lookout for Vision service default endpoint resolver
 */
public class DefaultEndpointResolver : AwsEndpointResolver {
    /**
     * The lookup reads only region and the shared partition list. Binding the nullable result
     * inside when lets a single expression both null-check it and return it.
     */
    public override suspend fun resolve(service: String, region: String): AwsEndpoint = when (val endpoint = resolveEndpoint(servicePartitions, region)) {
        // A null result means resolveEndpoint matched no endpoint for this region, and the region
        // is echoed in the message so the caller can see which one.
        null -> throw ClientException("unable to resolve endpoint for region: $region")
        else -> endpoint
    }
}

/**
 * The regexes are anchored and \w cannot match a hyphen, so the patterns do not overlap. For
 * example, us-gov-west-1 fails the aws pattern because gov must be followed by a hyphen and
 * digits, and it matches only aws-us-gov. Likewise, cn-north-1 matches only aws-cn.
 */
private val servicePartitions: List<Partition> = listOf(
    Partition(
        "aws",
        "^(us|eu|ap|sa|ca|me|af)\\-\\w+\\-\\d+$".toRegex(),
        "",
        true,
        EndpointDefinition(
            hostname = "lookoutvision.{region}.amazonaws.com",
            protocols = listOf("https"),
            signatureVersions = listOf("v4"),
        ),
        mapOf(
            "ap-northeast-1" to EndpointDefinition(),
            "ap-northeast-2" to EndpointDefinition(),
            "eu-central-1" to EndpointDefinition(),
            "eu-west-1" to EndpointDefinition(),
            "us-east-1" to EndpointDefinition(),
            "us-east-2" to EndpointDefinition(),
            "us-west-2" to EndpointDefinition(),
        ),
    ),
    Partition(
        "aws-cn",
        "^cn\\-\\w+\\-\\d+$".toRegex(),
        "",
        true,
        EndpointDefinition(
            hostname = "lookoutvision.{region}.amazonaws.com.cn",
            protocols = listOf("https"),
            signatureVersions = listOf("v4"),
        ),
        emptyMap(),
    ),
    Partition(
        "aws-iso",
        "^us\\-iso\\-\\w+\\-\\d+$".toRegex(),
        "",
        true,
        EndpointDefinition(
            hostname = "lookoutvision.{region}.c2s.ic.gov",
            protocols = listOf("https"),
            signatureVersions = listOf("v4"),
        ),
        emptyMap(),
    ),
    Partition(
        "aws-iso-b",
        "^us\\-isob\\-\\w+\\-\\d+$".toRegex(),
        "",
        true,
        EndpointDefinition(
            hostname = "lookoutvision.{region}.sc2s.sgov.gov",
            protocols = listOf("https"),
            signatureVersions = listOf("v4"),
        ),
        emptyMap(),
    ),
    Partition(
        "aws-us-gov",
        "^us\\-gov\\-\\w+\\-\\d+$".toRegex(),
        "",
        true,
        EndpointDefinition(
            hostname = "lookoutvision.{region}.amazonaws.com",
            protocols = listOf("https"),
            signatureVersions = listOf("v4"),
        ),
        emptyMap(),
    ),
)
