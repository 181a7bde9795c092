/*
 * Click listener whose behaviour depends on kind. Kind 0 runs a view action at most once per
 * interval. Any other kind resolves a content uri to a file path and opens that file with a MIME
 * type from FileTypes. The last click time lives in ClickThrottle and is shared by every kind-0
 * handler, so one click blocks all of them until the interval has passed.
 */
package app.core

import android.net.Uri
import android.os.Environment
import android.view.View
import bottomsheet.BaseActivity
import app.core2.DebugFlags
import app.crash.CrashFragment
import app.util.AndroidUtils
import click.ClickThrottle
import ui.FragmentUtils
import java.io.File

class ClickHandler(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Throttled click: first is an optional interval, second the click action
                val interval: Long = (first as Long?) ?: DebugFlags.clickInterval
                val currentTimeMillis = System.currentTimeMillis()
                // Example: interval 500 with the last click at 1000; a click at 1400 is ignored,
                // while one at 1500 runs and becomes the new last click time.
                if (currentTimeMillis - ClickThrottle.lastClickTime >= interval) {
                    ClickThrottle.lastClickTime = currentTimeMillis
                    val function1 = second as Function1<View, Unit>
                    function1.invoke(view!!)
                }
            }

            else -> {
                // Opens the file behind a content uri, taking its path from the media columns
                val fragment = first as CrashFragment
                val uri = second as Uri
                try {
                    // use closes the cursor even when reading it throws.
                    FragmentUtils.hostActivity(fragment).contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex("_data")
                        var string: String? = if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                        // When _data is empty, the path is rebuilt from relative_path and the
                        // display name under the external storage root, e.g. Download/ and a.pdf
                        // give <root>/Download/a.pdf.
                        if (string == null || string.isBlank()) {
                            val columnIndex2 = cursor.getColumnIndex("relative_path")
                            val nameIndex = cursor.getColumnIndex("_display_name")
                            string = if (cursor.isNull(columnIndex2) || cursor.isNull(nameIndex)) null else File(File(Environment.getExternalStorageDirectory(), cursor.getString(columnIndex2)), cursor.getString(nameIndex)).path
                        }
                        if (string != null && !string.isBlank()) {
                            val activityHost: BaseActivity = FragmentUtils.hostActivity(fragment)
                            // forFileName may return null, in which case openFile receives a null
                            // MIME type.
                            val fileTypeInfo = FileTypes.forFileName(string)
                            AndroidUtils.openFile(activityHost, File(string), fileTypeInfo?.mimeType)
                        }
                    }
                    }
                } catch (th: Throwable) {
                    if (DebugFlags.debug || DebugFlags.logEnabled) {
                        th.printStackTrace()
                    }
                }
            }
        }
    }
}
