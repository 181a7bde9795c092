/*
 * An OkHttp request body that writes bytes already encoded, reports their byte count as its length
 * and reads its content type from a shared reference each time it is asked.
 */
package app.core

import okhttp3.MediaType
import com.dorvitec.module.android.utils.ParamsStrRequestBody
import okio.BufferedSink
import kotlin.jvm.internal.Ref

class JsonRequestBody(
  json: String,
  private val contentType: Ref.ObjectRef<MediaType?>,
  private val bytes: ByteArray
) : ParamsStrRequestBody(json) {
  override fun contentLength() = bytes.size.toLong()

  override fun contentType() = contentType.element

  override fun writeTo(sink: BufferedSink) {
    sink.write(bytes, 0, bytes.size)
  }
}
