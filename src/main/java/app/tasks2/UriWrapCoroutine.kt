/*
 * A coroutine body that ignores its scope, its uris and its index, and passes the wrapped uri to
 * the owner's callback2 if one is set.
 */
package app.tasks2

import com.dorvitec.module.imageprocessor.module.UriWrap
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

class UriWrapCoroutine (@JvmField val owner: MediaPickerLauncher, @JvmField val uriWrap: UriWrap, @JvmField val uris:ArrayList<*>, @JvmField val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val block = uriWrap
        owner.callback2?.invoke(block)
    }
}
