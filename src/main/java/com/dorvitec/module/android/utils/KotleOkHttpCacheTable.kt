/*
 * A LitePal-mapped record for one cached HTTP request and its response text. Only urlId and url
 * are declared as non-null columns; the other fields may stay null or zero.
 */
package com.dorvitec.module.android.utils

import org.litepal.annotation.Column

open class KotleOkHttpCacheTable : SqliteObject() {

    //请求地址id
    @Column(nullable = false)
    var urlId: String = EMPTY_URL_ID

    //请求地址
    @Column(nullable = false)
    var url: String = ""

    //请求结果
    var content: String? = null

    //请求时间
    var createTime: Long = 0

    //上次缓存更新时间
    var updateTime: Long = 0

    //请求体
    var params: String? = null

    //请求头参数
    var heads: String? = null

    //请求类型
    var method: String? = null

    //语言
    var lang: String? = null

    //区域
    var region: String? = null

    companion object {
        /**
         * This is the default urlId of a new record, so the non-null column has a value before a
         * real id is assigned.
         */
        const val EMPTY_URL_ID = "EMPTY_URL_ID"
    }
}
