package app.core

import com.google.gson.reflect.TypeToken

/**
 * JSON 对象对应的 Java 类型
 *
 */
class ObjectTypeToken2 : TypeToken<Any>()
