/*
 * A Gson type token that captures Any as the target type for deserialization.
 */
package app.core

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
