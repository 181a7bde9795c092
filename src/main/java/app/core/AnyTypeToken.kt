/*
 * Gson type token subclass that captures the type Any? for generic deserialization.
 */
package app.core

import com.google.gson.reflect.TypeToken

class AnyTypeToken : TypeToken<Any?>() {
}
