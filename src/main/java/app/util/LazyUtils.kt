package app.util

import androidx.fragment.app.Fragment
import app.core2.AppContext
import java.lang.reflect.Type
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Lazy values and property delegates: lazies, fragment arguments read by key, and values kept
 * in the app's MMKV store by key.
 */
object LazyUtils {

    /** A thread-safe lazy value built by [initializer] on first read. */
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazyOf(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazySafe(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

    /** Typed by the property it backs; [initializer] must give a value of that type. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> lazyValue(initializer: () -> Any?): Lazy<T> = kotlin.lazy { initializer() as T }

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> d(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** Lazy without locking, for values read on one thread only. */
    @JvmStatic
    fun <T> fastLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)

    /** A read-only value that [getter] computes anew on every read. */
    @JvmStatic
    fun <T> computed(getter: () -> T): ReadOnlyProperty<Any?, T> = ReadOnlyProperty { _, _ -> getter() }

    /** The fragment argument stored under [key], or [default] when there is none. */
    @JvmStatic
    fun <T> argument(default: T, key: String): ReadOnlyProperty<Any?, T> = FragmentArgument(default, key)

    @JvmStatic
    fun <T> bundleArgument(default: T, key: String): ReadOnlyProperty<Any?, T> = FragmentArgument(default, key)

    @JvmStatic
    fun <T> lazyParam(default: T, key: String): ReadOnlyProperty<Any?, T> = FragmentArgument(default, key)

    /** Like [argument], and writing puts the value into the fragment's arguments. */
    @JvmStatic
    fun <T> persistentValue(default: T, key: String): ReadWriteProperty<Any?, T> = FragmentArgument(default, key)

    /** A value kept in the MMKV store under [key]; [default] until one is written. */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> persistent(default: T, key: String): ReadWriteProperty<Any?, T> =
        StoredValue(default, key, typeOf<T>().javaType)

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> preference(default: T, key: String): ReadWriteProperty<Any?, T> =
        StoredValue(default, key, typeOf<T>().javaType)

    /** The fragment's string argument under [key], or [default] when there is none. */
    @JvmStatic
    fun stringDelegate(default: String, key: String): ReadWriteProperty<Any?, String> =
        FragmentArgument(default, key)

    @JvmStatic
    fun createStringProperty(default: String, key: String): ReadWriteProperty<Any?, String> =
        StoredValue(default, key, String::class.java)

    class FragmentArgument<T>(private val default: T, private val key: String) :
        ReadWriteProperty<Any?, T> {

        /** The owner must be a Fragment. */
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            @Suppress("DEPRECATION")
            val value = (thisRef as Fragment).arguments?.get(key) ?: return default
            return value as T
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val fragment = thisRef as Fragment
            val args = fragment.arguments ?: android.os.Bundle().also { fragment.arguments = it }
            when (value) {
                null -> args.remove(key)
                is Boolean -> args.putBoolean(key, value)
                is Int -> args.putInt(key, value)
                is Long -> args.putLong(key, value)
                is Float -> args.putFloat(key, value)
                is Double -> args.putDouble(key, value)
                is String -> args.putString(key, value)
                is android.os.Parcelable -> args.putParcelable(key, value)
                is java.io.Serializable -> args.putSerializable(key, value)
                else -> throw IllegalArgumentException("Unsupported argument type for $key")
            }
        }
    }

    /** Primitives and strings are stored as such; other values as JSON. */
    class StoredValue<T>(private val default: T, private val key: String, private val type: Type) :
        ReadWriteProperty<Any?, T> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val mmkv = AppContext.getMmkv()
            return when (default) {
                is Boolean -> mmkv.decodeBool(key, default) as T
                is Int -> mmkv.decodeInt(key, default) as T
                is Long -> mmkv.decodeLong(key, default) as T
                is Float -> mmkv.decodeFloat(key, default) as T
                is String -> (mmkv.decodeString(key, default) ?: default) as T
                else -> {
                    val json = mmkv.decodeString(key, null) ?: return default
                    (AppContext.getGson().fromJson<T>(json, type)) ?: default
                }
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val mmkv = AppContext.getMmkv()
            when (value) {
                null -> mmkv.removeValueForKey(key)
                is Boolean -> mmkv.encode(key, value)
                is Int -> mmkv.encode(key, value)
                is Long -> mmkv.encode(key, value)
                is Float -> mmkv.encode(key, value)
                is String -> mmkv.encode(key, value)
                else -> mmkv.encode(key, AppContext.getGson().toJson(value, type))
            }
        }
    }
}
