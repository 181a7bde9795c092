/*
 * Wraps a BufferedSource and tees each read into holder. The closed flag makes either the
 * end-of-stream close of holder or the callback's onTimeout happen at most once.
 */
package io.timeout

import app.cache.CallbackHandler
import okio.Buffer
import okio.BufferedSource
import okio.BufferedSink
import okio.Source
import okio.Timeout
import app.thread.HeaderParser
import java.io.IOException

class TimeoutSource(val source: BufferedSource, val callback: CallbackHandler, val holder: BufferedSink) : Source {
   var closed = false

   override fun timeout(): Timeout = source.timeout()

   override fun close() {
      if (!closed) {
         // If HeaderParser reports this source as interrupted, closed stays false and the callback
         // is skipped, but the source is still closed.
         if (!HeaderParser.isInterrupted(this)) {
            closed = true
            callback.onTimeout()
         }
      }
      source.close()
   }

   override fun read(sink: Buffer, byteCount: Long): Long {
      val read: Long
      try {
         read = source.read(sink, byteCount)
      } catch (e: IOException) {
         if (!closed) {
            closed = true
            callback.onTimeout()
         }
         throw e
      }
      if (read == -1L) {
         if (!closed) {
            closed = true
            holder.close()
         }
         return -1L
      }
      // Copy the bytes just read into the holder's buffer
      sink.copyTo(holder.buffer, sink.size - read, read)
      holder.emitCompleteSegments()
      return read
   }

}
