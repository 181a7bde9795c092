package app.work

import androidx.work.Logger

/** Names used when moving WorkManager's database to the no-backup directory. */
object WorkDbPaths {
    /** The log tag of the move. */
    val tag: String = Logger.tagWithPrefix("WrkDbPathHelper")

    /** SQLite's side files of a database, moved along with it. */
    val fileSuffixes: Array<String> = arrayOf("-journal", "-shm", "-wal")
}
