package keyframe

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.value.Keyframe
import frames.KeyframePair
import java.lang.reflect.InvocationTargetException

/** Reads the keyframes of one animated property with Lottie's keyframe parser. */
object CacheRepository {
    private val parse by lazy {
        Class.forName("com.airbnb.lottie.parser.KeyframesParser").getDeclaredMethod(
            "parse", JsonReader::class.java, LottieComposition::class.java, Float::class.javaPrimitiveType,
            Class.forName("com.airbnb.lottie.parser.ValueParser"), Boolean::class.javaPrimitiveType,
        ).apply { isAccessible = true }
    }

    /** Each keyframe comes back as the pair of its start and end values, scaled by [scale]. */
    fun loadValues(
        reader: JsonReader, composition: LottieComposition, scale: Float, valueParser: Any, multiDimensional: Boolean,
    ): ArrayList<Any?> {
        val keyframes = try {
            parse.invoke(null, reader, composition, scale, valueParser, multiDimensional) as List<*>
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        return keyframes.mapTo(ArrayList()) { (it as Keyframe<*>).let { k -> KeyframePair(k.startValue, k.endValue) } }
    }
}
