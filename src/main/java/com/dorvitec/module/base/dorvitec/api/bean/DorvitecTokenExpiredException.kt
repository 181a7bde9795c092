package com.dorvitec.module.base.dorvitec.api.bean

/**
 * 登录 token 已失效；message 为服务端的 msg
 */
class DorvitecTokenExpiredException(message: String?) : RuntimeException(message)
