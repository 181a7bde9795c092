/*
 * One object serves Glide both as an Encoder and as a FileLoader file opener, and its kind decides
 * which calls work; the other calls throw UnsupportedOperationException. getDataClass must name
 * the type that open returns, so the loader hands on data of the type it declares.
 */
package loader

import android.os.ParcelFileDescriptor
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ByteBufferEncoder
import com.bumptech.glide.load.model.FileLoader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Moves image data to and from files: kind 2 writes a ByteBuffer to a file; kinds 4 and 5 open a
 * file for reading, as a ParcelFileDescriptor (4) or an InputStream (5).
 */
@Suppress("UNCHECKED_CAST")
class DataHandler(val kind: Int) : Encoder<Any>, FileLoader.FileOpener<Any> {

    /**
     * Only kind 2 encodes, and the data must be a ByteBuffer, or the cast throws
     * ClassCastException.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean = when (kind) {
        2 -> ByteBufferEncoder().encode(data as ByteBuffer, file, options)
        else -> throw UnsupportedOperationException("kind $kind encodes nothing")
    }

    override fun open(file: File): Any = when (kind) {
        4 -> ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        5 -> FileInputStream(file)
        else -> throw UnsupportedOperationException("kind $kind opens nothing")
    }

    /**
     * Closes whatever open returned, going by its runtime type; any other object, such as a
     * ByteBuffer, is left as it is.
     */
    override fun close(data: Any) {
        when (data) {
            is ParcelFileDescriptor -> data.close()
            is InputStream -> data.close()
        }
    }

    /**
     * Any kind other than 4 or 5, kind 2 included, reports ByteBuffer.
     */
    override fun getDataClass(): Class<Any> = when (kind) {
        4 -> ParcelFileDescriptor::class.java
        5 -> InputStream::class.java
        else -> ByteBuffer::class.java
    } as Class<Any>
}
