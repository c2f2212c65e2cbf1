/*
 * Base unchecked exception for this service's errors, carrying an optional message.
 */
package aws.sdk.kotlin.services.lookoutvision.model

open class LookoutVisionException(message: String?) : RuntimeException(message)
