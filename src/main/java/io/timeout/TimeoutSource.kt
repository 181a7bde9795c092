package io.timeout

import app.cache.CallbackHandler
import okio.Buffer as Buffer2
import okio.BufferedSource
import okio.BufferedSink as ResourceHolder
import okio.Source
import okio.Timeout
import app.thread.HeaderParser
import java.io.IOException

class TimeoutSource(val source: BufferedSource, val callback: CallbackHandler, val holder: ResourceHolder) : Source {
   /**
    * Guards so that only one of onTimeout or holder.close runs, and only once.
    */
   var closed = false

   override fun timeout(): Timeout = source.timeout()

   override fun close() {
      if (!closed) {
         // An interrupted close skips the callback, but the source is still closed.
         if (!HeaderParser.isInterrupted(this)) {
            closed = true
            callback.onTimeout()
         }
      }
      source.close()
   }

   override fun read(sink: Buffer2, byteCount: Long): Long {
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
      // End of stream closes the holder instead of reporting a timeout.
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
