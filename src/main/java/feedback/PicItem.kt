/*
 * A picture grid entry: either the add placeholder or a picked uri with its upload task.
 */
package feedback

import android.net.Uri
import kotlinx.coroutines.Deferred

data class PicItem(val isAdd: Boolean, val uri: Uri? = null, var asyncTask: Deferred<String?>? = null) {
    override fun toString() = "Bean(isAdd=$isAdd, uri=$uri, asyncTask=$asyncTask)"
}
