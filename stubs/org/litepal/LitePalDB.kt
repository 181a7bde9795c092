// Stand-in for LitePal's org.litepal.LitePalDB (no registry here serves LitePal): one database's
// name, schema version and the model classes whose tables it holds.
package org.litepal

class LitePalDB(val dbName: String, val version: Int) {

    /** Fully qualified names of the LitePalSupport subclasses stored in this database. */
    val classNames: MutableList<String> = ArrayList()

    fun addClassName(className: String) {
        if (className !in classNames) classNames.add(className)
    }
}
