// Stand-in for LitePal's org.litepal.LitePal (no registry here serves LitePal): the entry point
// that picks the database and runs queries on it. Rows live for real in Android's SQLite (see
// org.litepal.tablemanager); every value goes in as an SQL parameter.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.litepal.crud.LitePalSupport
import org.litepal.tablemanager.Connector
import org.litepal.tablemanager.Tables

object LitePal {

    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var currentDb: LitePalDB? = null

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** Switches to [litePalDB]; the next database access opens (and creates or upgrades) it. */
    @JvmStatic
    fun use(litePalDB: LitePalDB) {
        currentDb = litePalDB
    }

    @JvmStatic
    fun getDatabase(): SQLiteDatabase = Connector.getDatabase()

    /** Every row of the model's table, or only the rows with the given ids. */
    @JvmStatic
    fun <T> findAll(modelClass: Class<T>, vararg ids: Long): List<T> {
        if (ids.isEmpty()) return FluentQuery(emptyArray()).find(modelClass)
        val marks = ids.joinToString(",") { "?" }
        return FluentQuery(arrayOf("id in ($marks)", *ids.map { it.toString() }.toTypedArray())).find(modelClass)
    }

    /** conditions[0] is the WHERE clause with ? marks, the rest are its values. */
    @JvmStatic
    fun where(vararg conditions: String?): FluentQuery = FluentQuery(arrayOf(*conditions))

    /** Deletes the rows matching conditions (all rows when none are given); returns their count. */
    @JvmStatic
    fun deleteAll(modelClass: Class<*>, vararg conditions: String?): Int {
        synchronized(LitePalSupport::class.java) {
            val db = Connector.getDatabase()
            val table = Tables.ensure(db, modelClass)
            val where = conditions.firstOrNull()
            val args = conditions.drop(1).toTypedArray()
            return db.delete(table, where, if (where == null) null else args)
        }
    }

    /** Writes [values] into the row with [id]; returns the count of rows changed (0 or 1). */
    @JvmStatic
    fun update(modelClass: Class<*>, values: ContentValues, id: Long): Int {
        synchronized(LitePalSupport::class.java) {
            val db = Connector.getDatabase()
            val table = Tables.ensure(db, modelClass)
            return db.update(table, values, "id = ?", arrayOf(id.toString()))
        }
    }

    internal fun config(): LitePalDB = currentDb ?: LitePalDB("litepal", 1).also { currentDb = it }

    internal fun context(): Context {
        appContext?.let { return it }
        // Without initialize(), the running application (which Android always has) is used.
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
            ?: throw IllegalStateException("LitePal has no Context: call LitePal.initialize first")
        appContext = app
        return app
    }
}
