// Stand-in for LitePal's org.litepal.crud.LitePalSupport (no registry here serves LitePal): the
// base of model classes; each instance is one row of the table named after its class.
package org.litepal.crud

import android.database.SQLException
import android.util.Log
import org.litepal.tablemanager.Connector
import org.litepal.tablemanager.Tables

open class LitePalSupport {

    /** The row's id, 0 while the object is not stored. */
    @Transient
    var baseObjId: Long = 0
        internal set

    val isSaved: Boolean
        get() = baseObjId > 0

    /** Inserts the row, or updates it when it is stored already; false when SQLite refuses it. */
    open fun save(): Boolean {
        synchronized(LitePalSupport::class.java) {
            return try {
                val db = Connector.getDatabase()
                val table = Tables.ensure(db, javaClass)
                val values = Tables.values(this)
                if (isSaved && db.update(table, values, "id = ?", arrayOf(baseObjId.toString())) > 0) {
                    true
                } else {
                    val id = db.insertOrThrow(table, null, values)
                    Tables.assignId(this, id)
                    true
                }
            } catch (e: SQLException) {
                Log.e("LitePal", "save of ${javaClass.simpleName} failed", e)
                false
            }
        }
    }

    /** Deletes the stored row; returns the count of rows deleted (0 when it was not stored). */
    open fun delete(): Int {
        if (!isSaved) return 0
        synchronized(LitePalSupport::class.java) {
            val deleted = DeleteHandler(Connector.getDatabase()).onDelete(javaClass, baseObjId)
            Tables.assignId(this, 0)
            return deleted
        }
    }
}
