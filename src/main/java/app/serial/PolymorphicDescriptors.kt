/*
 * Builds descriptors, once on first access, for Parcelable, Serializable, CharSequence and IBinder
 * values, and for arrays, lists and CollectionWrapper forms of Parcelable and CharSequence
 * elements. Most element types come in two versions, one built on the app's ParcelableSerializer
 * or CharSequenceSerializer and one built on PolymorphicSerializer, so their element descriptors
 * differ.
 */
package app.serial

import android.os.IBinder
import android.os.Parcelable
import app.serializers.CharSequenceSerializer
import app.serializers.CollectionWrapper
import app.serializers.ParcelableSerializer
import java.io.Serializable
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Serial descriptors of polymorphic types and of arrays, lists and wrappers of them.
 */
object PolymorphicDescriptors {
    /**
     * PolymorphicSerializer descriptors are of the open polymorphic kind, with a "type" element
     * and a "value" element, and their serial name includes the base class.
     */
    val parcelableDescriptor = PolymorphicSerializer(Parcelable::class).descriptor
    val serializableDescriptor = PolymorphicSerializer(Serializable::class).descriptor
    val charSequenceDescriptor = PolymorphicSerializer(CharSequence::class).descriptor
    val binderDescriptor = PolymorphicSerializer(IBinder::class).descriptor


    /**
     * ArraySerializer needs the element KClass so it can create a typed Java array such as
     * Array<Parcelable> when decoding.
     */
    val parcelableArrayDescriptor = ArraySerializer(
        elementSerializer = ParcelableSerializer,
        kClass = Parcelable::class
    ).descriptor
    val polymorphicParcelableArrayDescriptor = ArraySerializer(
        elementSerializer = PolymorphicSerializer(Parcelable::class),
        kClass = Parcelable::class
    ).descriptor
    val parcelableListDescriptor = ListSerializer(ParcelableSerializer).descriptor
    val polymorphicParcelableListDescriptor = ListSerializer(PolymorphicSerializer(Parcelable::class)).descriptor

    val charSequenceArrayDescriptor = ArraySerializer(
        elementSerializer = CharSequenceSerializer,
        kClass = CharSequence::class
    ).descriptor
    val polymorphicCharSequenceArrayDescriptor = ArraySerializer(
        elementSerializer = PolymorphicSerializer(CharSequence::class),
        kClass = CharSequence::class
    ).descriptor
    val charSequenceListDescriptor = ListSerializer(CharSequenceSerializer).descriptor
    val polymorphicCharSequenceListDescriptor = ListSerializer(PolymorphicSerializer(CharSequence::class)).descriptor

    val wrappedParcelableArrayDescriptor = CollectionWrapper.serializer(ParcelableSerializer).descriptor

    val wrappedPolymorphicParcelableArrayDescriptor =
        CollectionWrapper.serializer(PolymorphicSerializer(Parcelable::class)).descriptor

    /**
     * Making the element serializer nullable sets isNullable on the element descriptor, so entries
     * may be null.
     */
    val nullableParcelableArrayDescriptor =
        CollectionWrapper.serializer(PolymorphicSerializer(Parcelable::class).nullable).descriptor
}
