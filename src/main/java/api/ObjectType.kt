package api

import com.google.gson.reflect.TypeToken

/**
 * Gson 对任意无具体 POJO 类型的 Type 捕获。
 */
class ObjectType : TypeToken<Any>() {
  }
