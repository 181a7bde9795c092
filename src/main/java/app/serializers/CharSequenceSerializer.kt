package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A CharSequence as its plain text: styling spans are not kept, and decoding gives a String. */
object CharSequenceSerializer : KSerializer<CharSequence> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.CharSequence", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CharSequence) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): CharSequence = decoder.decodeString()
}
