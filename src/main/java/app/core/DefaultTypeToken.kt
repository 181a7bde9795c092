/*
 * Gson type token subclass that captures the type Any? for deserialization.
 */
package app.core

import com.google.gson.reflect.TypeToken

class DefaultTypeToken : TypeToken<Any?>() {
}
