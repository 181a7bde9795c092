// Stand-in for Remote Config's ConfigStorageClient (no registry here serves Firebase): reads and
// writes one ConfigContainer as a JSON file in the app's files directory.
package com.google.firebase.remoteconfig.internal

import android.content.Context
import java.io.File

class ConfigStorageClient(context: Context, fileName: String) {

    private val file = File(context.filesDir, fileName)

    /** The stored container, or null when none was written yet. */
    @Synchronized
    fun read(): ConfigContainer? = if (file.exists()) ConfigContainer.fromJson(file.readText()) else null

    @Synchronized
    fun write(container: ConfigContainer) {
        file.writeText(container.toJson())
    }
}
