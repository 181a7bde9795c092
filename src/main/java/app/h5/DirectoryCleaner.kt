/*
 * Deletes the given directory through SelsariaConnector whenever run is called.
 */
package app.h5

import selsaria.SelsariaConnector
import java.io.File

class DirectoryCleaner(private val dir: File) {
    suspend fun run() {
        SelsariaConnector.deleteFile(dir)
    }
}
