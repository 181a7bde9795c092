package com.dorvitec.module.android.utils

import org.litepal.crud.LitePalSupport

/**
 * Base of the module's LitePal tables: a row stored in the app's SQLite database, whose dbId is
 * the row's id (0 until it is saved).
 */
open class SqliteObject : LitePalSupport() {
    val dbId: Long
        get() = baseObjId
}
