package app.db

import android.database.sqlite.SQLiteDatabase

/**
 * 对一个已打开的 SQLiteDatabase 的包装，delegate 为被包装的数据库
 */
class DatabaseWrapper(val delegate: SQLiteDatabase)
