/*
 * Lets kotlinx.serialization read and write org.json JSONObject values by passing through JSON
 * text: decoding stringifies the decoded JsonElement and parses it with JSONObject, and encoding
 * parses the JSONObject's text into a JsonElement and writes that.
 */
package financial.atomic.bridge

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

object JsonObjectSerializer : KSerializer<JSONObject> {
    /**
     * Reuses JsonObject's descriptor under its own serial name, so formats treat the value as a
     * JSON object.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = SerialDescriptor("JSONObject", JsonObject.serializer().descriptor)

    /**
     * Works only with a Json decoder; any other format makes this cast throw.
     */
    override fun deserialize(decoder: Decoder): JSONObject = JSONObject((decoder as JsonDecoder).decodeJsonElement().toString())

    override fun serialize(encoder: Encoder, value: JSONObject) {
        // Each value is printed and reparsed in full, so the cost grows with its size.
        val jsonObject = Json.parseToJsonElement(value.toString())
        (encoder as JsonEncoder).encodeJsonElement(jsonObject)
    }
}
