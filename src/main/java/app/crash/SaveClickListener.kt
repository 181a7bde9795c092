package app.crash

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.logging.LogConfig
import com.dorvitec.module.android.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The crash page's save button: writes the crash report [text] as a file beside the app's log
 * files, and tells on [button] whether that worked.
 */
class SaveClickListener(
    private val fragment: Fragment,
    private val button: TextView,
    private val text: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dir = File(LogConfig.getLogDirectory())
        val name = "crash_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".txt"
        try {
            dir.mkdirs()
            File(dir, name).writeText(text)
            button.text = fragment.getString(R.string.success_p)
            // Saved once; a second tap would only write the same report again.
            button.isEnabled = false
        } catch (e: IOException) {
            button.text = e.message
        }
    }
}
