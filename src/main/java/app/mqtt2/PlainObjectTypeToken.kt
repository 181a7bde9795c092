/*
 * Gson type token for Object, capturing the same type as ObjectTypeToken.
 */
package app.mqtt2

import com.google.gson.reflect.TypeToken

class PlainObjectTypeToken : TypeToken<Any>()
