/*
 * Converts objects to and from JSON with the Gson instance the whole app shares.
 */
package app.json

import app.core2.AppContext
import com.google.gson.reflect.TypeToken

/**
 * JSON 读写（应用共用的 Gson）
 */
object JsonUtils {
    fun toJson(obj: Any?): String = AppContext.gson.toJson(obj)

    /** null 或空文本得到 null */
    inline fun <reified T> fromJson(json: String?): T? {
        if (json.isNullOrEmpty()) return null
        // The anonymous TypeToken keeps T's type arguments, so a List<Foo> parses into Foo items
        // rather than maps.
        return AppContext.gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
    }
}
