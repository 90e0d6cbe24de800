/*
 * Serializes and deserializes the JSON null value only, using an enum-kind descriptor. Both
 * directions first call verify on the encoder or decoder.
 */
package json.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.internal.JsonDecodingException

@OptIn(InternalSerializationApi::class)
public object JsonNullSerializer : KSerializer<JsonNull> {
    /**
     * The serial name is fixed, so every use shares the same descriptor.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM)
    override fun deserialize(decoder: Decoder): JsonNull {
        verify(decoder)
        // decodeNotNullMark returns true when the next value is not null, so any non-null input is
        // rejected with an error.
        if (decoder.decodeNotNullMark()) throw JsonDecodingException("Expected 'null' literal")
        // Consumes the null token before returning the single JsonNull instance.
        decoder.decodeNull()
        return JsonNull
    }

    override fun serialize(encoder: Encoder, value: JsonNull) {
        verify(encoder)
        encoder.encodeNull()
    }
}
