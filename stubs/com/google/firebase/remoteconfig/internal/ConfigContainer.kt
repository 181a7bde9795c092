// Stand-in for Remote Config's ConfigContainer (no registry here serves Firebase): a set of config
// values with the time they were fetched, stored as JSON.
package com.google.firebase.remoteconfig.internal

import org.json.JSONObject

class ConfigContainer(val configs: Map<String, String>, val fetchTimeMillis: Long) {

    fun toJson(): String = JSONObject()
        .put("configs", JSONObject(configs))
        .put("fetchTime", fetchTimeMillis)
        .toString()

    override fun equals(other: Any?): Boolean = other is ConfigContainer && other.configs == configs

    override fun hashCode(): Int = configs.hashCode()

    override fun toString(): String = toJson()

    companion object {
        @JvmStatic
        fun fromJson(text: String): ConfigContainer {
            val json = JSONObject(text)
            val configs = json.getJSONObject("configs")
            val values = LinkedHashMap<String, String>()
            for (key in configs.keys()) values[key] = configs.getString(key)
            return ConfigContainer(values, json.optLong("fetchTime"))
        }
    }
}
