/*
 * Routes several unrelated callback interfaces through one class, where each instance pairs a
 * target object with an integer kind. Each method casts target to the type it needs: a TextView
 * supplier, a flag-set builder, a RecyclerView, an ActionMenuView or Toolbar, a FragmentManager, a
 * list or a VerifyEmailFragment. Only the two menu methods branch on kind; the rest rely on the
 * caller having built the instance with a matching target, and a mismatch throws
 * ClassCastException. Many methods read private AndroidX fields through hidden and forward events
 * to the listeners stored in them.
 */
package app.adapter

import com.dorvitec.dorvitec.R
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import events.ObserverListener
import app.core.Resource
import app.support.CommonUtils
import app.toast.ToastManager
import com.google.android.exoplayer2.util.FlagSet.Builder as FlagSetBuilder
import android.view.Window
import timeline.TimelineSource
import ui.dialog.BaseLiveDataFragment
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as ToolbarItemClickListener
import widget.WidgetCallback
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Callback object whose role is selected by [kind]; [target] holds the object the role works on.
 */
class CompositeCallbackAdapter(
    val target: Any,
    val kind: Int,
) : WidgetCallback,
    ToolbarItemClickListener,
    ActivityResultCallback<Any?>,
    ObserverListener,
    MenuBuilder.Callback,
    TimelineSource,
    ReadWriteProperty<Any?, CharSequence?> {
    /**
     * Kind 11 wraps a TextView supplier, which getText, getValue and setValue invoke.
     */
    constructor(textView: () -> TextView) : this(
        textView,
        11,
    )

    /**
     * Kind 13 gets a fresh FlagSet.Builder for addIf to fill. Any other kind gets an empty
     * SparseArray as its target.
     */
    constructor(kind: Int) : this(
        when (kind) {
            13 -> FlagSetBuilder()

            else -> SparseArray<Any?>()
        },
        kind,
    )

    /**
     * Delegates to CommonUtils.unbindViewData and never touches target.
     */
    override fun onUnbind(
        fragment: BaseLiveDataFragment,
        data: Resource<*>
    ) {
        CommonUtils.unbindViewData(
            fragment = fragment,
            data = data,
        )
    }

    /**
     * Only a true value adds the position. For example, addIf(3, false) leaves the builder
     * unchanged.
     */
    fun addIf(
        position: Int,
        value: Boolean
    ) {
        val target =
            target as FlagSetBuilder
        if (value) {
            target.add(position)
        }
    }

    /**
     * The supplier is invoked on every read, so the text always comes from the TextView it returns
     * at that moment. The property argument is ignored.
     */
    fun getText(property: KProperty<*>): CharSequence? {
        val target = target as () -> TextView
        return target().text
    }

    /**
     * When a child exists at index, RecyclerView's private dispatchChildDetached runs first, while
     * the view is still attached, and then its animation is cleared. When getChildAt returns null,
     * those steps are skipped, but removeViewAt is still called.
     */
    override fun removeViewAt(index: Int) {
        val target =
            target as RecyclerView
        val view =
            target.getChildAt(index)
        if (view != null) {
            RecyclerView::class.java.getDeclaredMethod("dispatchChildDetached", android.view.View::class.java).apply { isAccessible = true }.invoke(target, view)
            view.clearAnimation()
        }
        target.removeViewAt(index)
    }

    /**
     * With timeAt returning 0, count returning 1 and itemsAt returning the target list for any
     * time, this source never reports a later index.
     */
    override fun nextIndexAfter(time: Long): Int = RecyclerView.NO_POSITION

    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem
    ): Boolean {
        return when (kind) {
            8 -> {
                val target = target as ActionMenuView
                // When the ActionMenuView has no click listener, the item is reported as not
                // handled.
                val listener = hidden(ActionMenuView::class.java, target, "mOnMenuItemClickListener") ?: return false
                // The listener's outer-instance field this$0 is read and cast to the Toolbar that
                // owns it.
                val toolbar = hidden(listener.javaClass, listener, "this\$0") as Toolbar
                // Menu providers get the item first, then the toolbar's own click listener
                for (provider in menuProviders(toolbar)) {
                    if (provider.onMenuItemSelected(item)) {
                        return true
                    }
                }
                // A toolbar without a click listener yields false. Otherwise that listener must be
                // a CompositeCallbackAdapter whose target holds mWindowCallback, and the window
                // callback's result becomes this method's result.
                val clickListener = hidden(Toolbar::class.java, toolbar, "mOnMenuItemClickListener") ?: return false
                (hidden((clickListener as CompositeCallbackAdapter).target.javaClass, clickListener.target, "mWindowCallback") as Window.Callback)
                    .onMenuItemSelected(0, item)
            }

            else -> false
        }
    }

    override fun getValue(any: Any?, property: KProperty<*>): CharSequence? = getText(property)

    /**
     * Pairs an activity result with the most recently recorded launch in mLaunchedFragments. It
     * then looks up that launch's fragment by its who key and delivers the stored request code
     * together with the result code and data.
     */
    override fun onActivityResult(result: Any?) {
        val result =
            result as ActivityResult
        val target =
            target as FragmentManager
        // pollLast returns null on an empty deque, so a warning is logged and nothing is
        // delivered.
        val pending =
            (hidden(FragmentManager::class.java, target, "mLaunchedFragments") as java.util.ArrayDeque<*>).pollLast() ?: run {
                Log.w(
                    "FragmentManager",
                    "No Activities were started for result for " + this,
                )
                return
            }
        // findFragmentByWho is private, so it is called reflectively. A null result means the
        // fragment is gone: a warning naming the who key is logged and the result is dropped.
        val who =
            FragmentManager::class.java.getDeclaredMethod("findFragmentByWho", String::class.java).apply { isAccessible = true }.invoke(target,
                hidden(pending.javaClass, pending, "mWho") as String,
            ) as androidx.fragment.app.Fragment? ?: run {
                Log.w(
                    "FragmentManager",
                    "Activity result delivered for unknown Fragment " + hidden(pending.javaClass, pending, "mWho"),
                )
                return
            }
        who.onActivityResult(
            hidden(pending.javaClass, pending, "mRequestCode") as Int,
            result.resultCode,
            result.data,
        )
    }

    override fun onBind(
        fragment: BaseLiveDataFragment,
        data: Resource<*>
    ) {
        CommonUtils.bindViewData(
            fragment = fragment,
            data = data,
        )
    }

    override fun timeAt(index: Int): Long = 0L

    /**
     * Kind 8 only forwards to the ActionMenuView's own mMenuBuilderCallback. Any other kind treats
     * target as a Toolbar: menu providers prepare the menu only while the overflow is not showing,
     * and then the toolbar's callback is told. A null callback is skipped in both branches.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            8 -> {
                val target = target as ActionMenuView
                (hidden(ActionMenuView::class.java, target, "mMenuBuilderCallback") as MenuBuilder.Callback?)?.onMenuModeChange(menu)
            }

            else -> {
                val target = target as Toolbar
                if (!target.isOverflowMenuShowing()) {
                    for (item in menuProviders(target)) {
                        item.onPrepareMenu(menu)
                    }
                }
                (hidden(Toolbar::class.java, target, "mMenuBuilderCallback") as MenuBuilder.Callback?)?.onMenuModeChange(menu)
            }
        }
    }

    /**
     * Writes through a fresh supplier call, so the value lands on whichever TextView the supplier
     * currently returns.
     */
    override fun setValue(
        any: Any?,
        property: KProperty<*>,
        value: CharSequence?
    ) {
        val target = target as () -> TextView
        target().text = value
    }

    /**
     * After rebinding, a success toast appears only when the resource carries non-null data.
     * Target is cast to VerifyEmailFragment only in that case.
     */
    override fun onRebind(
        fragment: BaseLiveDataFragment,
        data: Resource<*>
    ) {
        CommonUtils.rebindViewData(
            fragment = fragment,
            data = data,
        )
        if (data.data != null) {
            val target =
                target as VerifyEmailFragment
            ToastManager.showToast(
                target.requireActivity(),
                target.getString(R.string.resend_email_successful),
            )
        }
    }

    override fun itemsAt(time: Long): List<*> = target as List<*>

    override fun count(): Int = 1

    /**
     * With a toolbar action bar as target (its toolbar's menu clicker, which kind 8 reaches): a
     * clicked menu item goes to the action bar's window callback, with feature id 0.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean =
        (hidden(target.javaClass, target, "mWindowCallback") as Window.Callback).onMenuItemSelected(0, item)

    // The kinds other than 7 serve the libraries' own classes, whose fields these reach.
    private fun hidden(owner: Class<*>, obj: Any, name: String): Any? =
        owner.getDeclaredField(name).apply { isAccessible = true }.get(obj)

    /**
     * The toolbar's mMenuHostHelper is asserted non-null with !!, so a null helper throws
     * NullPointerException. The returned list is the helper's own mMenuProviders object, cast but
     * not copied.
     */
    @Suppress("UNCHECKED_CAST")
    private fun menuProviders(toolbar: Toolbar): List<androidx.core.view.MenuProvider> =
        hidden(androidx.core.view.MenuHostHelper::class.java, hidden(Toolbar::class.java, toolbar, "mMenuHostHelper")!!, "mMenuProviders") as List<androidx.core.view.MenuProvider>
}
