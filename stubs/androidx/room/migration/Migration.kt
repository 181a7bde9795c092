/*
 * Stand-in for androidx.room.migration.Migration (Room is not served by any registry here): a
 * schema migration between two database versions, with the members the app's code reads.
 */
package androidx.room.migration

abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int)
