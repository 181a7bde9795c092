/*
 * Serializes a Parcelable as a string. serialize writes it into a fresh Parcel, marshalls the
 * bytes and Base64-encodes them without line breaks. deserialize reverses these steps and reads
 * the Parcelable back with this class's class loader. Each Parcel is recycled in finally, even
 * when writing or reading throws.
 */
package app.serializers

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Parcelable as the Base64 text of its marshalled parcel (class name included, so decoding
 * recreates the same class). Parcelables that hold binders or file descriptors can't be
 * marshalled and throw.
 */
object ParcelableSerializer : KSerializer<Parcelable> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("android.os.Parcelable", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Parcelable) {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            encoder.encodeString(Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    override fun deserialize(decoder: Decoder): Parcelable {
        // NO_WRAP on both sides keeps the encoded text on one line.
        val bytes = Base64.decode(decoder.decodeString(), Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end of the data, so it is rewound before
            // reading.
            parcel.setDataPosition(0)
            // A null result becomes a SerializationException rather than a null Parcelable.
            @Suppress("DEPRECATION")
            return parcel.readParcelable(ParcelableSerializer::class.java.classLoader)
                ?: throw SerializationException("no Parcelable in the encoded parcel")
        } finally {
            parcel.recycle()
        }
    }
}
