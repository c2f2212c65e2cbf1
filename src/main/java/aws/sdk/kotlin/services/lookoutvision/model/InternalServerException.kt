/*
 * Server error holding a retry delay in seconds; built only via Builder, whose delay defaults to
 * 0.
 */
package aws.sdk.kotlin.services.lookoutvision.model

class InternalServerException private constructor(builder: Builder) : LookoutVisionException(builder.message) {
    val retryAfterSeconds: Int = builder.retryAfterSeconds

    class Builder {
        var message: String? = null
        var retryAfterSeconds: Int = 0

        fun build() = InternalServerException(this)
    }
}
