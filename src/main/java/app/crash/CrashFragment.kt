/*
 * Shows the crash report that CrashHandler puts into the host activity's intent. The "errorInfo"
 * extra is HTML, so it is parsed and shown in one text view, and the "version" extra goes into
 * another. Both system bars are tinted dark gray when the fragment is created. The restart button
 * relaunches the package's launcher activity and finishes the host. The save button gives
 * SaveClickListener the report as plain text.
 */
package app.crash

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.navigation.ActivityNavigator
import ui.FragmentUtils
import com.dorvitec.module.android.R

class CrashFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentUtils.hostActivity(this).apply {
            window.statusBarColor = Color.parseColor("#333333")
            window.navigationBarColor = Color.parseColor("#333333")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_uncaught_exception,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val errorInfo = FragmentUtils.hostActivity(this).intent.getStringExtra("errorInfo")
        val version = FragmentUtils.hostActivity(this).intent.getStringExtra("version")

        // The report contains br and b tags, so it is parsed here rather than shown as raw markup.
        val sequence = Html.fromHtml(errorInfo)

        view.findViewById<TextView>(R.id.versionName)!!.text = version
        view.findViewById<TextView>(R.id.tvInfo)!!.text = sequence

        view.findViewById<View>(R.id.btReStart)!!.setOnClickListener {
            val activity = FragmentUtils.hostActivity(this)
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and then the host is only finished.
            if (launchIntent != null) {
                ActivityNavigator.startActivity(activity, launchIntent)
            }
            activity.finish()
        }

        val btSave = view.findViewById<TextView>(R.id.btSave)!!
        // The string template turns the Spanned into plain text with the tags removed.
        btSave.setOnClickListener(SaveClickListener(this,btSave,"$sequence"))
    }
}
