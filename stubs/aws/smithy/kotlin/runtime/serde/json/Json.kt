// Stand-in for the runtime's JSON serde; parsing and writing are handed on to kotlinx-serialization-json.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.*
import kotlinx.serialization.json.*

data class JsonSerialName(val name: String) : FieldTrait

class JsonSerializer : Serializer {
    private val content = mutableMapOf<String, JsonElement>()

    override fun field(descriptor: SdkFieldDescriptor, value: String) {
        content[(descriptor.trait as JsonSerialName).name] = JsonPrimitive(value)
    }

    fun toByteArray() = JsonObject(content).toString().encodeToByteArray()
}

class JsonDeserializer(payload: ByteArray) : Deserializer {
    private var value = Json.parseToJsonElement(payload.decodeToString())
    private lateinit var fields: List<SdkFieldDescriptor>
    private lateinit var entries: Iterator<Map.Entry<String, JsonElement>>

    override fun beginStruct(descriptor: SdkObjectDescriptor) {
        fields = descriptor.fields
        entries = value.jsonObject.entries.iterator()
    }

    override fun findNextFieldIndex(): Int? {
        if (!entries.hasNext()) return null
        val (name, next) = entries.next()
        value = next
        return fields.find { it.trait == JsonSerialName(name) }?.index ?: -1
    }

    override fun deserializeString() = value.jsonPrimitive.content

    override fun <T> deserializeList(element: Deserializer.() -> T) = value.jsonArray.map { value = it; element() }

    /**
     * Empty here, unlike the runtime, which consumes the unread value; findNextFieldIndex already
     * moves past it.
     */
    override fun skipValue() {}
}
