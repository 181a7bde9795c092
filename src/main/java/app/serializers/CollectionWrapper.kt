package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A collection of elements held as one value, serialized as the list of its [items]. */
class CollectionWrapper<T>(val items: List<T>) {

    companion object {
        /** The serializer of a wrapper whose elements [element] serializes. */
        fun <T> serializer(element: KSerializer<T>): KSerializer<CollectionWrapper<T>> =
            WrapperSerializer(element)
    }

    /** The serializer of a wrapper, from the serializer of its one type argument. */
    class WrapperSerializer<T>(element: KSerializer<T>) : KSerializer<CollectionWrapper<T>> {
        private val list = ListSerializer(element)

        override val descriptor: SerialDescriptor = list.descriptor

        override fun serialize(encoder: Encoder, value: CollectionWrapper<T>) {
            encoder.encodeSerializableValue(list, value.items)
        }

        override fun deserialize(decoder: Decoder): CollectionWrapper<T> =
            CollectionWrapper(decoder.decodeSerializableValue(list))
    }
}
