/*
 * Starts uploading one picture's URI in the given scope right away and stores the resulting
 * Deferred on the PicItem, so a later submit can await its result.
 */
package feedback

import com.dorvitec.module.imageprocessor.module.UriWrap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async

class PendingUploadStarter(
    private val item: PicItem,
    private val uri: UriWrap
) {
    fun start(scope: CoroutineScope) {
        item.asyncTask = scope.async(
            EmptyCoroutineContext,
            CoroutineStart.DEFAULT
        ) { uploadUriCoroutine(uri) }
    }
}
