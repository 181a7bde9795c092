/*
 * Places subclass content at the top, centre or bottom of a full-screen transparent dialog, chosen
 * by the mode given to the constructor. onCreateView wraps the content in a DismissOnTouchLayout,
 * sets its gravity and lets onViewInflatedCallback adjust the params. It then applies the matching
 * window animation, and onStart stretches the window. The dismiss and show listeners are one-shot:
 * each is cleared right after it runs.
 */
package bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.dialog.DialogHost
import app.core.InsetsListener
import app.util.AndroidUtils
import com.dorvitec.module.android.R
import com.dorvitec.module.base.library.BaseDialogV2

/**
 * 统一管理位置（顶部/中间/底部）、动画、外部点击取消等功能。
 */
abstract class PositionedDialogFragment (
    private val mode: Size2
): AppCompatDialogFragment(), DialogHost {

    /** 根容器，用于拦截外部点击 */
    var containerLayout: DismissOnTouchLayout? = null

    /** 原始内容视图 */
    lateinit var contentView: View

    /**
     * Kept only so onDestroyView can remove the show listener.
     */
    private var appCompatDialog: AppCompatDialog? = null

    /** 当dismiss时通知 */
    private var onDismissListener: ((PositionedDialogFragment) -> Unit)? = null

    final override fun setOnDismissListener(listener: ((DialogHost) -> Unit)?) {
        onDismissListener = listener
    }

    /**
     * The listener runs before the superclass dismisses and is then cleared. Across dismiss and
     * dismissAllowingStateLoss, each listener set fires at most once.
     */
    final override fun dismiss() {
        onDismissListener?.invoke(this)
        onDismissListener = null
        super.dismiss()
    }

    final override fun dismissAllowingStateLoss() {
        onDismissListener?.invoke(this)
        onDismissListener = null
        super.dismissAllowingStateLoss()
    }

    /** 对外提供 Dialog Window */
    final override fun getWindow(): Window? = dialog?.window

    /**
     * 获取根容器视图。
     */
    final override fun getContainerView(): ViewGroup? =
        containerLayout ?: containerLayout?.parent as? ViewGroup

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // onShowCallback is cleared on the first show, so later shows run nothing.
            it.setOnShowListener {
                onShowCallback?.invoke(it)
                onShowCallback = null
            }
            // AppCompatDialogFragment builds an AppCompatDialog, so this cast holds for the dialog
            // super returns.
            appCompatDialog = it as AppCompatDialog
        }
    }

    /**
     * The fragment must also be a BaseDialogV2, or the cast below throws; a null content throws as
     * well.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // 创建子类内容
        val content = (this as BaseDialogV2<*>).inflateContent(inflater, container, savedInstanceState)!!

        // 根容器包装：拦截外部点击事件
        containerLayout = DismissOnTouchLayout(inflater.context, this, content)

        // 保持 contentView 引用
        contentView = content

        // 确定 LayoutParams，并根据 mode 设置对齐
        val childParams = when (val layoutParams = content.layoutParams) {
            // Missing params become full width and wrapped height, and FrameLayout params are
            // reused. Other types keep only their width and height.
            null -> FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            is FrameLayout.LayoutParams -> layoutParams

            else -> FrameLayout.LayoutParams(
                layoutParams.width,
                layoutParams.height
            )
        }
        // For example, Size2.Bottom sets BOTTOM here and PopupWindowBottomIn in applyAnimation.
        childParams.gravity = when (mode) {
            Size2.Center -> Gravity.CENTER
            Size2.Bottom -> Gravity.BOTTOM
            Size2.Top    -> Gravity.TOP
        }

        // 回调中可动态调整 params，如设置 margin
        onViewInflatedCallback?.invoke(content, childParams)
        // The callback ran before the content is added, so its gravity or margin changes take
        // effect. Once cleared, it does not run again if the view is recreated.
        onViewInflatedCallback = null

        // 调整布局参数（gravity、margin）后，再应用动画
        contentView = content
        applyAnimation()

        // 将内容添加到根容器
        containerLayout!!.addView(content, childParams)


        return containerLayout!!
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Drops the show listener set in onCreateDialog once the view is destroyed.
        appCompatDialog?.setOnShowListener(null)
    }

    final override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            AndroidUtils.applyDialogInsets(this, InsetsListener())
            // The window size and background are set once the dialog has a window. The container
            // then fills the screen, and touches around the content reach DismissOnTouchLayout.
            window.attributes = window.attributes?.also { params ->
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /** 根据 mode 自动应用弹出/消失动画 */
    open fun applyAnimation() {
        val animResId = when (mode) {
            Size2.Center -> R.style.AnimScaleCenter
            Size2.Bottom -> R.style.PopupWindowBottomIn
            Size2.Top    -> R.style.PopupWindowTopIn
        }
        // Does nothing if the dialog has no window.
        getWindow()?.setWindowAnimations(animResId)
    }



    /**
     * 在内容视图创建完成后调整 LayoutParams（如 gravity 或 margin）的回调，调用一次后清空。
     */
    var onViewInflatedCallback: ((View, FrameLayout.LayoutParams) -> Unit)? = null

    /**
     * 对话框显示时的回调，调用一次后清空。
     */
    var onShowCallback: ((DialogInterface) -> Unit)? = null

}
