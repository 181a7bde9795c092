// Stand-in for LitePal's org.litepal.tablemanager.Connector (no registry here serves LitePal):
// opens the database that LitePal.use picked, in the folder of the Context that LitePal.initialize
// was given, creating its tables, and adding the columns that new fields need when its version rises.
package org.litepal.tablemanager

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.litepal.LitePal
import org.litepal.LitePalDB

object Connector {

    private var helper: Helper? = null

    @JvmStatic
    @Synchronized
    fun getDatabase(): SQLiteDatabase {
        val config = LitePal.config()
        var current = helper
        if (current == null || current.config !== config || current.context !== LitePal.context()) {
            current?.close()
            current = Helper(LitePal.context(), config)
            helper = current
        }
        return current.writableDatabase
    }

    private class Helper(val context: Context, val config: LitePalDB) :
        SQLiteOpenHelper(context, config.dbName + ".db", null, config.version) {

        override fun onCreate(db: SQLiteDatabase) = sync(db)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = sync(db)

        override fun onOpen(db: SQLiteDatabase) = sync(db)

        private fun sync(db: SQLiteDatabase) {
            for (name in config.classNames) Tables.ensure(db, Class.forName(name))
        }
    }
}
