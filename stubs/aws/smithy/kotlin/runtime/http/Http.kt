// Stand-in for the runtime's HTTP body and status helpers.
package aws.smithy.kotlin.runtime.http

class HttpBody(internal val bytes: ByteArray?)

fun HttpBody.readAll(): ByteArray? = bytes

fun Int.isSuccess(): Boolean = this in 200..299
