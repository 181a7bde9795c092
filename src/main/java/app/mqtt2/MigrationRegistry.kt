/*
 * Groups Room migrations in migrationMap by start version, each start version holding a TreeMap
 * from end version to migration, so end versions stay sorted. migrationMap must be set before
 * addMigrations runs, or the !! throws NullPointerException.
 */
package app.mqtt2

import androidx.room.migration.Migration
import android.util.Log
import java.util.TreeMap

class MigrationRegistry {

    companion object {
        var instance: MigrationRegistry? = null
    }

    var migrationMap: LinkedHashMap<Any, Any>? = null
    /**
     * A second migration with the same start and end versions replaces the first after a warning
     * is logged.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val startVersion = migration.startVersion
            var targetMap = migrationMap!![startVersion]
            if (targetMap == null) {
                targetMap = TreeMap<Int, Migration>()
                migrationMap!![startVersion] = targetMap
            }
            val migrationMap2 = targetMap as TreeMap<Int, Migration>
            val endVersion = migration.endVersion
            if (migrationMap2.containsKey(endVersion)) {
                Log.w(
                    "ROOM",
                    "Overriding migration ${migrationMap2[endVersion]} with $migration"
                )
            }
            migrationMap2[endVersion] = migration
        }
    }
}
