// Stand-in for the runtime's resolved endpoint and endpoint resolver.
package aws.sdk.kotlin.runtime.endpoint

data class AwsEndpoint(val hostname: String, val protocol: String)

interface AwsEndpointResolver {
    suspend fun resolve(service: String, region: String): AwsEndpoint
}
