package ui

import com.dorvitec.dorvitec.R
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.support.CommonUtils.Companion.trackViewClick
import app.navigation.ActivityNavigator
import bottomsheet.BaseActivity
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable
import org.litepal.LitePal
import java.io.Serializable

/**
 * Helpers shared by the screens: the host activity of a fragment or view, main-thread checks and
 * posting, receivers, opening fragment pages, the unit selector, click tracking and the response
 * cache rows.
 */
object FragmentUtils {

    /** Argument keys of a page opened with [openFragment]: its toolbar title and toolbar flag. */
    const val K_TITLE = "KEY_TITLE"
    const val K_HAS_TOOLBAR = "KEY_HAS_TOOLBAR"

    /** The app context in the user's chosen language, once one is applied. */
    @JvmStatic
    var localizedContext: Context? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /** The activity hosting [fragment]; the app's activities all extend BaseActivity. */
    @JvmStatic
    fun hostActivity(fragment: Fragment): BaseActivity = fragment.requireActivity() as BaseActivity

    /** The activity that [view] lives in, through any context wrappers. */
    @JvmStatic
    fun findActivity(view: View): FragmentActivity {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        throw IllegalStateException("View $view is not attached to an activity")
    }

    @JvmStatic
    fun finishActivity(fragment: Fragment) {
        fragment.activity?.finish()
    }

    /** Registers [receiver] for [filter]; the broadcasts are the system's, the receiver not exported. */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

    /**
     * Opens [fragmentClass] as a page of its own from [fragment]; [fill] puts its arguments
     * (e.g. [K_TITLE], [K_HAS_TOOLBAR]).
     */
    @JvmStatic
    fun openFragment(fragment: Fragment, fragmentClass: Class<out Fragment>, fill: (HashMap<String, Any?>) -> Unit) {
        val map = HashMap<String, Any?>()
        fill(map)
        val args = Bundle()
        for ((key, value) in map) {
            when (value) {
                null -> args.putString(key, null)
                is Int -> args.putInt(key, value)
                is Boolean -> args.putBoolean(key, value)
                is Long -> args.putLong(key, value)
                is String -> args.putString(key, value)
                is Bundle -> args.putBundle(key, value)
                is Serializable -> args.putSerializable(key, value)
                else -> throw IllegalArgumentException("Unsupported argument $key: ${value.javaClass}")
            }
        }
        val context = fragment.requireContext()
        val intent = Intent(context, FragmentContainerActivity::class.java)
        intent.putExtra("KEY_FRAGMENT_CLS_NAME", fragmentClass)
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", args)
        ActivityNavigator.startActivity(context, intent)
    }

    /** Makes [toolbar] the action bar of [activity], showing the activity's title. */
    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar) {
        activity.setSupportActionBar(toolbar)
    }

    /**
     * Lets the user pick the unit system (imperial or metric, the two unit strings) with [current]
     * checked; [onSelected] gets the chosen string.
     */
    @JvmStatic
    fun showUnitSelector(fragment: Fragment, current: String?, onSelected: (String) -> Unit) {
        val context = fragment.requireContext()
        val options = arrayOf(context.getString(R.string.measure_units_us), context.getString(R.string.measure_units_metric))
        AlertDialog.Builder(context)
            .setSingleChoiceItems(options, options.indexOf(current)) { dialog, which ->
                dialog.dismiss()
                if (options[which] != current) {
                    onSelected(options[which])
                }
            }
            .show()
    }

    /** Tracks the click on a recipe from [source] (a list's track mode or a page name). */
    @JvmStatic
    fun trackRecipeClick(view: View, source: String?, recipeId: String?) {
        view.trackViewClick("recipe", "recipe_id" to recipeId, "source" to source)
    }

    /** Tracks a favourite toggle on a recipe; [position] names the part of the item clicked. */
    @JvmStatic
    fun trackFavoriteClick(view: View, source: String?, recipeId: String?, isFavorite: Boolean, position: String) {
        view.trackViewClick(
            if (isFavorite) "favorite" else "unfavorite",
            "recipe_id" to recipeId, "source" to source, "position" to position
        )
    }

    /** The cached response row for [url] and [urlId], or null. */
    @JvmStatic
    fun getCacheTable(url: String, urlId: String): KotleOkHttpCacheTable? =
        LitePal.where("url=? and urlId=?", url, urlId).find(KotleOkHttpCacheTable::class.java).firstOrNull()
}
