package app.core

import app.device.InitialValueProvider
import com.dorvitec.api.bean.table.SearchHistoryTable
import org.litepal.LitePal
import org.litepal.crud.DeleteHandler
import org.litepal.crud.LitePalSupport
import org.litepal.tablemanager.Connector

val litePalInstance = lazy(InitialValueProvider(16))

fun initLitePal() {
  // Forces the lazy initialiser; the cast result is discarded.
  litePalInstance.value as LitePal
}

fun deleteByIds(ids: ArrayList<Long>) {
  // Locking on LitePalSupport's class keeps other writers locking it from interleaving with this
  // batch.
  synchronized(LitePalSupport::class.java) {
    val database = Connector.getDatabase()
    database.beginTransaction()
    try {
      val handler = DeleteHandler(database)
      for (id in ids) {
        handler.onDelete(SearchHistoryTable::class.java, id)
      }
      // If any delete throws, ending without success rolls back every delete in the batch.
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }
}

/** The functions of this file under the name their callers use. */
object SearchHistoryStore {
  fun initLitePal() = app.core.initLitePal()

  /** Makes sure LitePal is set up before and after the database is switched. */
  fun prepare() = app.core.initLitePal()

  fun deleteByIds(ids: ArrayList<Long>) = app.core.deleteByIds(ids)
}
