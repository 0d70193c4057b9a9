package serialization

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Settings of a [JsonSerializer]: whether it writes indented JSON. */
class SerializerSettings {
    var prettyPrint: Boolean = false

    fun setEnabled(enabled: Boolean) {
        prettyPrint = enabled
    }
}

/** Reads JSON text into a tree, whose toString writes it back out as the settings say. */
class JsonSerializer(private val json: Json) {
    fun parse(string: String): JsonElement = json.parseToJsonElement(string)
}

/** A JSON serializer configured by block. */
fun createSerializer(block: SerializerSettings.() -> Unit): JsonSerializer {
    val settings = SerializerSettings().apply(block)
    return JsonSerializer(Json { prettyPrint = settings.prettyPrint })
}
