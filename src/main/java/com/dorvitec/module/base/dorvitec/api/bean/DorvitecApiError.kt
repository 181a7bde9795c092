package com.dorvitec.module.base.dorvitec.api.bean

/**
 * 接口返回了非成功的 code；message 为服务端的 msg
 */
class DorvitecApiError(val apiCode: String?, val apiMsg: String?) : RuntimeException(apiMsg)
