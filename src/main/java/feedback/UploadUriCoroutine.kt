/*
 * Uploads one picked file's uri, mime and size to app/file/upload/url. It returns null on any
 * failure and prints the trace in debug or trace mode.
 */
package feedback

import api.AppApi
import app.core2.DebugFlags
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiUpUriBean
import com.dorvitec.module.imageprocessor.module.UriWrap

/**
 * upload one uri
 */
suspend fun uploadUriCoroutine(item: UriWrap) = runCatching {
    AppApi.service.upUri("app/file/upload/url", DorvitecApiUpUriBean(item.uri,"file", item.mime, item.mime, item.fileName, item.fileSize))
}.getOrElse { if (DebugFlags.debugEnabled || DebugFlags.traceEnabled) it.printStackTrace();null }
