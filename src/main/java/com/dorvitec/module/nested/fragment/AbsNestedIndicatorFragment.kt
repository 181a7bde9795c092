/*
 * Hosts a subclass's own view binding inside a shared layout that has a toolbar, a content host
 * and a pull-down indicator. The generic ContentVB names the content binding class. onSaveState
 * sets up the toolbar, finds that class by reflection, inflates it into contentHost, then wires
 * the refresher to the host and the indicator. contentViewBinding is usable only after that call.
 */
package com.dorvitec.module.nested.fragment

import ui.FragmentUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.core2.AppContext
import app.support.TextViewHelper
import app.util.AppUtils
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.module.nested.R
import com.dorvitec.module.nested.databinding.NestedIndicatorLayoutBinding
import com.dorvitec.ui.module.setting.NotificationListFragment

/**
 * 使用共性布局，增加下拉标题
 *
 * 布局使用了NestedIndicatorLayoutBinding
 */
abstract class AbsNestedIndicatorFragment<Void, ContentVB : ViewBinding>: BaseBindingFragment<NestedIndicatorLayoutBinding>() {

    /**
     * True only for NotificationListFragment instances unless overridden; it picks which inflate
     * overload is used and whether the root is added by hand.
     */
    open fun isNotificationList(): Boolean = this is NotificationListFragment

    /**
     * Set only in onSaveState, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contentViewBinding: ContentVB

    final override fun hasWrapperLayout() = false
    final override fun hasLoadingView(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppContext.initialized) {
            // Margins of 9dp at the start and 12dp at the end are applied only when AppContext is
            // initialized; otherwise the layout's own margins stay.
            binding.myToolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMarginStart(TextViewHelper.dpToPxInt(9))
                setMarginEnd(TextViewHelper.dpToPxInt(12))
            }
        }
    }

    override fun onSaveState(outState: Bundle?) {
        val activity = requireActivity() as AppCompatActivity
        FragmentUtils.setupToolbar(activity, binding.myToolbar)
        // 动态绑定
        val clazz = javaClass
        val inflater = requireActivity().layoutInflater
// 检查ContentVB是否为ViewBinding，不是抛出异常。注意需要的是第2个泛型
        val vbClass = AppUtils.findParameterizedSuperclass(clazz)?.actualTypeArguments
            ?.get(1)
            ?.let { (it as Class<*>).takeIf { type -> ViewBinding::class.java.isAssignableFrom(type) } }
            ?: throw IllegalArgumentException("需要一个ViewBinding类型的泛型")

        // Without a matching overload, getMethod throws NoSuchMethodException.
        val inflateMethod = if(isNotificationList()) {
            vbClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
        } else {
            vbClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        }

        // The generated inflate methods are static, so invoke gets a null receiver.
        @Suppress("UNCHECKED_CAST")
        contentViewBinding = if(isNotificationList()) {
            inflateMethod.invoke(null, inflater, binding.contentHost) as ContentVB
        } else {
            inflateMethod.invoke(null, inflater, null, false) as ContentVB
        }

        // The two-argument call already got contentHost as its parent, so only the detached
        // three-argument result is added here, filling the host.
        if (! isNotificationList()) {
            binding.contentHost.addView(contentViewBinding.root, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        binding.rootLayout.refresher.initEarlyAsSmooth(
            binding.contentHost,
            binding.indicator,
            false
        )
        // 设置指示器的延迟高度
        binding.rootLayout.refresher.indicatorDeltaHoldY = requireActivity().resources.getDimension(R.dimen.nested_indicator_toolbar_holdy)
    }

}
