/*
 * Keeps descriptors for primitive arrays, a String array, and Int and String lists. Each is taken
 * from a fresh built-in serializer when the object is first used, and then reused.
 */
package app.serial

import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.BooleanArraySerializer
import kotlinx.serialization.builtins.CharArraySerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.LongArraySerializer
import kotlinx.serialization.builtins.serializer

/**
 * Serial descriptors of array and list types.
 */
object ArrayDescriptors {
    val booleanArrayDescriptor = BooleanArraySerializer().descriptor
    val charArrayDescriptor = CharArraySerializer().descriptor
    val intArrayDescriptor = IntArraySerializer().descriptor
    val longArrayDescriptor = LongArraySerializer().descriptor
    val floatArrayDescriptor = FloatArraySerializer().descriptor
    val doubleArrayDescriptor = DoubleArraySerializer().descriptor
    /**
     * Unlike the primitive-array serializers, an object array serializer needs its element KClass
     * so it can create a typed Array<String>.
     */
    val stringArrayDescriptor = ArraySerializer(
        kClass = String::class,
        elementSerializer = String.serializer()
    ).descriptor

    val intListDescriptor = ListSerializer(Int.serializer()).descriptor
    val stringListDescriptor = ListSerializer(String.serializer()).descriptor
}
