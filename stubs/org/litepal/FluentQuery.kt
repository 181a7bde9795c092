// Stand-in for LitePal's org.litepal.FluentQuery (no registry here serves LitePal): a query built
// by LitePal.where, run against the model's table with its values bound as SQL parameters.
package org.litepal

import org.litepal.tablemanager.Connector
import org.litepal.tablemanager.Tables

class FluentQuery internal constructor(private val conditions: Array<out String?>) {

    fun <T> find(modelClass: Class<T>): List<T> = query(modelClass, null)

    fun <T> findFirst(modelClass: Class<T>): T? = query(modelClass, "1").firstOrNull()

    private fun <T> query(modelClass: Class<T>, limit: String?): List<T> {
        val db = Connector.getDatabase()
        val table = Tables.ensure(db, modelClass)
        val where = conditions.firstOrNull()
        val args = if (where == null) null else conditions.drop(1).toTypedArray()
        db.query(table, null, where, args, null, null, "id", limit).use { cursor ->
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) rows.add(Tables.read(cursor, modelClass))
            return rows
        }
    }
}
