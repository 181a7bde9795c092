// Stand-in for Tencent MMKV's com.tencent.mmkv.MMKV: the served AAR stores through its own native
// library, built for Android devices only, so it can't load on the host that runs the app here
// (Robolectric). This one keeps the same key-value store in the app's SharedPreferences file
// "mmkv.default"; doubles go in as their bits, byte arrays as Base64.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun removeValueForKey(key: String) = prefs.edit().remove(key).apply()

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putString(key: String, value: String?): MMKV = apply { encode(key, value) }

    /** Writes what is pending to disk now. */
    fun sync() {
        prefs.edit().commit()
    }

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
    fun decodeFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)
    fun decodeDouble(key: String, defaultValue: Double): Double =
        if (prefs.contains(key)) java.lang.Double.longBitsToDouble(prefs.getLong(key, 0L)) else defaultValue
    fun decodeStringSet(key: String, defaultValue: Set<String>?): Set<String>? = prefs.getStringSet(key, defaultValue)
    fun decodeBytes(key: String, defaultValue: ByteArray?): ByteArray? =
        prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: defaultValue

    fun encode(key: String, value: String?): Boolean = put { putString(key, value) }
    fun encode(key: String, value: Boolean): Boolean = put { putBoolean(key, value) }
    fun encode(key: String, value: Int): Boolean = put { putInt(key, value) }
    fun encode(key: String, value: Long): Boolean = put { putLong(key, value) }
    fun encode(key: String, value: Float): Boolean = put { putFloat(key, value) }
    fun encode(key: String, value: Double): Boolean = put { putLong(key, java.lang.Double.doubleToRawLongBits(value)) }
    fun encode(key: String, value: Set<String>?): Boolean = put { putStringSet(key, value) }
    fun encode(key: String, value: ByteArray?): Boolean =
        put { putString(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) }) }

    private inline fun put(write: SharedPreferences.Editor.() -> Unit): Boolean {
        prefs.edit().apply(write).apply()
        return true
    }

    companion object {
        private var context: Context? = null
        private var default: MMKV? = null

        /** Sets the store up for [context]'s app; returns the folder that holds it. */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return this.context!!.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            val app = context ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return default ?: MMKV(app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)).also { default = it }
        }
    }
}
