package softinput

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.core.ImeInsetsCallback

/** Lets this window resize for the keyboard again and has [root] take the new insets. */
fun Window.enableSoftInputResize(root: View) {
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    ViewCompat.requestApplyInsets(root)
}

/**
 * Follows the keyboard's show and hide animation in this fragment's window for as long as the
 * fragment lives; null while the fragment has no activity.
 */
fun Fragment.imeWatcher(): ImeInsetsCallback? {
    val window = activity?.window ?: return null
    return ImeInsetsCallback(window).also { lifecycle.addObserver(it) }
}
