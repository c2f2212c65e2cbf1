// Stand-in for the runtime's serialization descriptors, serializer and deserializer interfaces.
package aws.smithy.kotlin.runtime.serde

enum class SerialKind { String, List }

interface FieldTrait

class SdkFieldDescriptor(kind: SerialKind, val trait: FieldTrait) {
    var index = 0
        internal set
}

class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields += descriptor
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit) = SdkObjectDescriptor(Builder().apply(block).fields)
    }
}

interface Serializer {
    fun field(descriptor: SdkFieldDescriptor, value: String)
}

/**
 * Ignores descriptor and just runs block, unlike the runtime, which wraps it in beginStruct and
 * endStruct.
 */
fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: Serializer.() -> Unit) = block()

interface Deserializer {
    fun beginStruct(descriptor: SdkObjectDescriptor)
    fun findNextFieldIndex(): Int?
    fun deserializeString(): String
    fun <T> deserializeList(element: Deserializer.() -> T): List<T>
    fun skipValue()
}

fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.() -> T): T {
    beginStruct(descriptor)
    return block()
}
