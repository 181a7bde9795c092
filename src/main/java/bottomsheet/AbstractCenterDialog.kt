/*
 * Shows subclass content inside a dialog whose window fills the screen with a transparent
 * background, wrapped in a TouchDismissFrameLayout and placed by getGravity. onCreateView builds
 * the wrapper and picks the window animation and margin from the gravity. onViewCreated then
 * styles the window and hands off to LifecycleHookDispatcher. Its view and state hooks forward to
 * onPreShow and onSaveState, while initResources and initObservers are final no-ops.
 */
package bottomsheet

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.appcompat.app.AppCompatDialogFragment
import app.base.LifecycleHooks
import app.support.dp
import app.hooks.LifecycleHookDispatcher
import app.insets.SystemBarsInsetsListener
import app.core2.AppContext
import app.util.AndroidUtils
import com.dorvitec.module.android.R

/**
 * 全屏对话框基类，内容按 getGravity 定位，并根据位置选择窗口动画。
 */
@Deprecated(
    message = "过于复杂",
    replaceWith = ReplaceWith(expression = "MvvmCenterDialogV2或者MvvmBottomSheetDialogV2")
)
abstract class AbstractCenterDialog : AppCompatDialogFragment() , LifecycleHooks {

    val cancelable = true

    override fun initViews() = onPreShow()

    final override fun initResources(resources: Resources) = Unit

    override fun initState(savedInstanceState: Bundle?) = onSaveState(savedInstanceState)

    /** Sets the content up once it exists, with the state saved before a recreation (or null). */
    open fun onSaveState(savedInstanceState: Bundle?) = Unit

    /** Runs after [onSaveState], before the dialog shows (its window already exists). */
    open fun onPreShow() = Unit

    final override fun initObservers() = Unit

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        dialogContainer = TouchDismissFrameLayout(this, context)
        // inflateContent must return a view, because a null result throws here; contentView is
        // assigned only in this method.
        contentView = inflateContent(inflater, container, savedInstanceState)!!
        // Makes params a FrameLayout can use. Missing params become full width and wrapped height,
        // and FrameLayout params are kept as they are. Any other type keeps only its width and
        // height, so margins set on it are lost.
        val layoutParams = when (val layoutParams = contentView!!.layoutParams) {
            null -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            is FrameLayout.LayoutParams -> layoutParams

            else -> FrameLayout.LayoutParams(
                layoutParams.width,
                layoutParams.height
            )
        }
        // A null gravity leaves gravity, animation and margin unset. Matching is exact: TOP or
        // CENTER_HORIZONTAL is neither TOP nor BOTTOM, so it gets the centre scale animation, as
        // the default CENTER does.
        getGravity()?.also {
            layoutParams.gravity = it
            val theme = when (it) {
                Gravity.TOP -> R.style.PopupWindowTopIn
                Gravity.BOTTOM -> R.style.PopupWindowBottomIn
                else -> R.style.AnimScaleCenter
            }
            (dialog?.window)?.setWindowAnimations(theme)
            // Only bottom-placed content gets a 28 dp bottom margin, which overwrites any bottom
            // margin kept from FrameLayout params.
            if (it == Gravity.BOTTOM) {
                layoutParams.bottomMargin = 28.dp
            }
        }
        dialogContainer.addView(
            contentView,
            layoutParams
        )
        return dialogContainer
    }

    open fun getGravity(): Int? = Gravity.CENTER

    var contentView: View? = null
        private set


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is styled before the hook dispatch, so the hooks run against the full-screen
        // transparent window.
        applyWindowStyle()
        LifecycleHookDispatcher.dispatch(this, this, savedInstanceState, resources)
    }

    /**
     * 使对话框窗口全屏显示、状态栏透明
     */
    open fun applyWindowStyle() {
        dialog?.window?.also {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Both branches install an insets listener and make the status bar transparent. Only
            // the initialized branch also clears the light status and navigation bar flags through
            // WindowInsetsControllerCompat.
            if (AppContext.initialized) {
                ViewCompat.setOnApplyWindowInsetsListener(it.decorView, SystemBarsInsetsListener(3))
                AndroidUtils.setLightSystemBars(it, false)
                it.statusBarColor = Color.TRANSPARENT
                WindowInsetsControllerCompat(it, it.decorView).also { compat ->
                    compat.isAppearanceLightStatusBars = false
                    compat.isAppearanceLightNavigationBars = false
                }
            } else {
                ViewCompat.setOnApplyWindowInsetsListener(it.decorView, SystemBarsInsetsListener(4))
                AndroidUtils.setLightSystemBars(it, false)
                it.statusBarColor = Color.TRANSPARENT
            }
            // With the window matching the parent both ways and no background, the content placed
            // by gravity is the only visible part.
            it.attributes = it.attributes?.also { params ->
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var dialogContainer: TouchDismissFrameLayout
}
