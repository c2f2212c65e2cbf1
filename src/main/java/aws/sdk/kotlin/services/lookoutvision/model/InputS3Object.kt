/*
 * Mutable, nullable bucket, key and version naming one S3 object.
 */
package aws.sdk.kotlin.services.lookoutvision.model

class InputS3Object(var bucket: String? = null, var key: String? = null, var versionId: String? = null)
