/*
 * Names a SQLite database and the classes it maps, with value equality on both. The version 4
 * appears only in the hash and the text form.
 */
package app.core

import util.Utils

class SqliteConfig(
  val dbName: String,
  val cls: List<Class<*>>,
) {
  override fun equals(other: Any?): Boolean {
    var result: Boolean = true
    if (this === other) {
      return result
    }
    if (other is SqliteConfig) {
      if (dbName != other.dbName || cls != other.cls) {
        result = false
      }
    } else {
      result = false
    }
    return result
  }

  override fun hashCode(): Int {
    // Equality compares only dbName and cls. The 4 used here and in toString is the same for every
    // instance.
    return Utils.combineHash(4, dbName.hashCode() * 31, 31) + cls.hashCode()
  }

  override fun toString(): String {
    return "SqliteConfig(dbName=$dbName, version=4, cls=$cls)"
  }
}
