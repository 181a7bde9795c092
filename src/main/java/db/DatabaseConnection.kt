/*
 * Runs raw SQL queries on one SQLite database; the caller closes each returned Cursor.
 */
package db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * 一个数据库连接：执行查询语句
 */
class DatabaseConnection(private val database: SQLiteDatabase) {
    fun query(sql: String): Cursor = database.rawQuery(sql, null)
}
