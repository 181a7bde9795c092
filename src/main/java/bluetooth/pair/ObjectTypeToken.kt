/*
 * Gson TypeToken subclass that captures Any, so Gson parses into generic maps and lists.
 */
package bluetooth.pair

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
