/*
 * Common envelope of API responses. Subclasses add a data field holding a single object, a list or
 * a page, and isSuccess compares code with SUCCESS_CODE.
 */
package com.dorvitec.module.base.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 描   述: 接口返回的公共外层结构（code / msg），data 由子类给出
 */
@Keep
open class DorvitecApiBean {
    /**
     * A null code, or any text other than exactly "0", makes isSuccess false.
     */
    var code: String? = null
    var msg: String? = null

    /** code "0" 表示成功 */
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE

    /** 单个对象 */
    @Keep
    class Result<T> : DorvitecApiBean() {
        var data: T? = null
    }

    /** 列表 */
    @Keep
    class ResultList<T> : DorvitecApiBean() {
        var data: List<T> = emptyList()
    }

    /** 分页 */
    @Keep
    class Page<T> : DorvitecApiBean() {
        var data: PageBean<T> = PageBean()
    }

    @Keep
    class PageBean<T> {
        var records: List<T>? = null
        var total: Int = 0
        var size: Int = 0
        var current: Int = 0
        var pages: Int = 0
    }

    companion object {
        const val SUCCESS_CODE = "0"
    }
}
