// Stand-in for LitePal's org.litepal.crud.DeleteHandler (no registry here serves LitePal): deletes
// rows by id on a given database, so that callers can batch deletes in their own transaction.
package org.litepal.crud

import android.database.sqlite.SQLiteDatabase
import org.litepal.tablemanager.Tables

class DeleteHandler(private val database: SQLiteDatabase) {

    fun onDelete(modelClass: Class<*>, id: Long): Int {
        val table = Tables.ensure(database, modelClass)
        return database.delete(table, "id = ?", arrayOf(id.toString()))
    }
}
