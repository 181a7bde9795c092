package app.fragment

import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import bottomsheet.BaseActivity

/** The activity hosting this fragment, whose back dispatcher and lifecycle the fragment uses. */
fun Fragment.fetchOwner(): FragmentActivity = requireActivity()

/** Makes [toolBar] this activity's action bar. */
fun BaseActivity.attachToolBar(toolBar: Toolbar) {
    setSupportActionBar(toolBar)
}

/**
 * The lifecycle owner this view lives under: the one of its view tree once attached, else the
 * activity (or other owner) its context belongs to.
 */
fun View.hostOf(): LifecycleOwner {
    findViewTreeLifecycleOwner()?.let { return it }
    var context = context
    while (context is ContextWrapper) {
        if (context is LifecycleOwner) return context
        context = context.baseContext
    }
    throw IllegalStateException("View $this has no lifecycle owner")
}
