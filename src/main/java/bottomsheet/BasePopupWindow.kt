/*
 * Builds the popup's content again on every show, because both show methods inflate through
 * createPopupContent. That method also runs LifecycleHookDispatcher with the host found from the
 * new view. The four hook methods here are final no-ops.
 */
package bottomsheet

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.base.LifecycleHooks
import app.fragment.hostOf
import app.hooks.LifecycleHookDispatcher

abstract class BasePopupWindow : PopupWindow(), LifecycleHooks {

    /**
     * 在弹出前创建并填充 PopupWindow 内容。
     */
    fun createPopupContent(anchor: View?): View {
        // A null anchor is rejected, since its context is needed to inflate the content.
        if (anchor == null) {
            throw NullPointerException("anchor is null")
        }

        // 基础设置
        isOutsideTouchable = true
        isFocusable = true
        // The outside-touchable and focusable flags, together with an empty background drawable,
        // let a touch outside the popup dismiss it.
        setBackgroundDrawable(ColorDrawable())

        // 布局填充
        val context = anchor.context
        val inflater = LayoutInflater.from(context)

        // 由子类负责构造布局
        val content = inflateContent(inflater, null, null)!!.also {
            val host = it.hostOf()
            LifecycleHookDispatcher.dispatch(this, host, null, it.resources)
        }

        return content
    }

    final override fun initViews() = Unit

    final override fun initResources(resources: Resources) = Unit

    final override fun initState(savedInstanceState: Bundle?) = Unit

    final override fun initObservers() = Unit

    /**
     * 由 createPopupContent 填充内容后再真正弹出。
     */
    final override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        // The content view is replaced before the superclass shows it, so view state does not
        // carry over from one show to the next.
        contentView = createPopupContent(anchor)
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    /**
     * 由 createPopupContent 填充内容后再真正弹出。
     */
    final override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        contentView = createPopupContent(parent)
        super.showAtLocation(parent, gravity, x, y)
    }
}
