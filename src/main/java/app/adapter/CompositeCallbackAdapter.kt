package app.adapter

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
import flags.FlagSetBuilder
import listener.ToolbarMenuClickListener
import timeline.TimelineSource
import ui.dialog.BaseLiveDataFragment
import widget.ToolbarItemClickListener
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
     * Kind 11 keeps a TextView provider as target, so getText and setValue act as a delegated
     * CharSequence property.
     */
    constructor(textView: () -> TextView) : this(
        textView,
        11,
    )

    /**
     * Kind 13 starts with a FlagSetBuilder and every other kind starts with an empty SparseArray.
     */
    constructor(kind: Int) : this(
        when (kind) {
            13 -> FlagSetBuilder(1, false)

            else -> SparseArray<Any?>()
        },
        kind,
    )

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
     * Only a true value adds the position. False leaves the builder unchanged and removes nothing.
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

    fun getText(property: KProperty<*>): CharSequence? {
        val target = target as () -> TextView
        return target().text
    }

    /**
     * A null child skips the detach and animation clearing, but removeViewAt still runs.
     */
    fun removeViewAt(index: Int) {
        val target =
            target as RecyclerView
        val view =
            target.getChildAt(index)
        if (view != null) {
            target.dispatchChildDetached(view)
            view.clearAnimation()
        }
        target.removeViewAt(index)
    }

    /**
     * This is a fixed single-entry source. Every time maps to NO_POSITION, every index reports
     * time 0, and the count is always 1.
     */
    override fun nextIndexAfter(time: Long): Int = RecyclerView.NO_POSITION

    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem
    ): Boolean {
        return when (kind) {
            8 -> {
                val target = target as ActionMenuView
                // Without a click listener on the menu view, the item is reported as not handled.
                val listener = target.mOnMenuItemClickListener ?: return false
                val toolbar = (listener as ToolbarMenuClickListener).toolbar
                // Menu providers get the item first, then the toolbar's own click listener
                for (provider in toolbar.mMenuHostHelper.mMenuProviders) {
                    if (provider.onMenuItemSelected(item)) {
                        return true
                    }
                }
                // The window callback gets the item, with feature id 0, only when no menu provider
                // consumed it.
                val clickListener = toolbar.mOnMenuItemClickListener ?: return false
                ((clickListener as CompositeCallbackAdapter).target as ToolbarActionAdapter)
                    .delegate
                    .windowCallback
                    .onMenuItemSelected(0, item)
            }

            else -> false
        }
    }

    override fun getValue(any: Any?, property: KProperty<*>): CharSequence? = getText(property)

    override fun onActivityResult(result: Any?) {
        val result =
            result as ActivityResult
        val target =
            target as FragmentManager
        // The last launched request is taken. With none pending, a warning is logged and the
        // result is dropped.
        val pending =
            target.mLaunchedFragments.pollLast() ?: run {
                Log.w(
                    "FragmentManager",
                    "No Activities were started for result for " + this,
                )
                return
            }
        // A fragment no longer in the store also drops the result after logging its who.
        val who =
            target.mFragmentStore.findFragmentByWho(
                pending.mWho,
            ) ?: run {
                Log.w(
                    "FragmentManager",
                    "Activity result delivered for unknown Fragment " + pending.mWho,
                )
                return
            }
        who.onActivityResult(
            pending.mRequestCode,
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

    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            8 -> {
                val target = target as ActionMenuView
                target.mMenuBuilderCallback?.onMenuModeChange(menu)
            }

            else -> {
                val target = target as Toolbar
                val presenter =
                    target.mMenuView.mPresenter
                // Providers prepare the menu again only when there is no presenter or the overflow
                // menu is not showing. The callback is forwarded in both cases.
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    for (item in target.mMenuHostHelper.mMenuProviders) {
                        item.onPrepareMenu(menu)
                    }
                }
                target.mMenuBuilderCallback?.onMenuModeChange(menu)
            }
        }
    }

    override fun setValue(
        any: Any?,
        property: KProperty<*>,
        value: CharSequence?
    ) {
        val target = target as () -> TextView
        target().text = value
    }

    override fun onRebind(
        fragment: BaseLiveDataFragment,
        data: Resource<*>
    ) {
        CommonUtils.rebindViewData(
            fragment = fragment,
            data = data,
        )
        // The toast is shown only when the data carries a payload, after the view data has been
        // rebound.
        if (data.data != null) {
            val target =
                target as VerifyEmailFragment
            ToastManager.showToast(
                target.requireActivity(),
                target.getString(2131952069),
            )
        }
    }

    /**
     * The target itself is returned as the list, whatever time is asked for.
     */
    override fun itemsAt(time: Long): List<*> = target as List<*>

    override fun count(): Int = 1
}
