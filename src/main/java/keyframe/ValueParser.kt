package keyframe

import com.airbnb.lottie.parser.ColorParser
import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.IntegerParser
import com.airbnb.lottie.parser.moshi.JsonReader
import java.lang.reflect.Proxy

/** Lottie's parsers of one keyframe value, by value type (Lottie keeps their interface to itself). */
object ValueParser {
    @JvmField val FLOAT: Any = FloatParser.INSTANCE
    @JvmField val INT: Any = IntegerParser.INSTANCE
    @JvmField val COLOR: Any = ColorParser.INSTANCE

    /** An on/off value: a JSON boolean, or a number (alone or first in an array) that is not 0. */
    @JvmField val BOOLEAN: Any = Class.forName("com.airbnb.lottie.parser.ValueParser").let { type ->
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "parse" -> parseBoolean(args[0] as JsonReader)
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> "ValueParser.BOOLEAN"
            }
        }
    }

    private fun parseBoolean(reader: JsonReader): Boolean {
        if (reader.peek() == JsonReader.Token.BOOLEAN) return reader.nextBoolean()
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) return reader.nextDouble() != 0.0
        reader.beginArray()
        val value = reader.nextDouble() != 0.0
        while (reader.hasNext()) reader.skipValue()
        reader.endArray()
        return value
    }
}
