/*
 * Reads a whole file into memory as a byte array, then closes the stream.
 */
package app.mqtt

import java.io.File
import java.io.FileInputStream

class FileBytesReader(private val file: File) {
    @Throws(Throwable::class)
    suspend fun readBytes(): ByteArray {
        return FileInputStream(file).use { ins ->
            ins.readBytes()
        }
    }
}
