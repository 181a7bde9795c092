/*
 * Ends every structure at once and shares one instance through its companion, while reads other
 * than element indices keep the AbstractDecoder defaults.
 */
package app.serial

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Decoder that reports no elements and has an empty serializers module.
 */
class EmptyDecoder : AbstractDecoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule()

    /**
     * A list decoded through this comes out empty: the default collection size of -1 makes the
     * serializer read indices, and the first index read ends the loop.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        CompositeDecoder.DECODE_DONE

    companion object {
        val instance = EmptyDecoder()
    }
}
