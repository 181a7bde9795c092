package com.dorvitec.api.bean.table

import androidx.annotation.Keep
import org.litepal.crud.LitePalSupport

/**
 * 搜索历史（LitePal 表），每个关键字一行
 */
@Keep
class SearchHistoryTable(var keyword: String? = null) : LitePalSupport() {
    /** 行 id，越大越新 */
    val dbId: Long
        get() = baseObjId
}
