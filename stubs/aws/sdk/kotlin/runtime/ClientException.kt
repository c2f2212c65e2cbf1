// Stand-in for the runtime's client-side error.
package aws.sdk.kotlin.runtime

class ClientException(message: String?) : RuntimeException(message)
