/*
 * Builds a fragment's root view from the answers of a ViewConfig and keeps the pieces it creates
 * in its fields. createView can wrap the caller's content in a vertical layout topped by either an
 * inflated fake toolbar or a real DorvitecToolBar, with an optional BaseUiView holding the content
 * beneath. The created layout, loading view, toolbar and binding are stored for later use.
 * showLoading, hideLoading and getToolBar work on those fields, so they only take effect after
 * createView has built the matching pieces.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import bottomsheet.BaseActivity
import app.core2.AppContext
import app.fragment.attachToolBar
import app.support.dpToPxInt
import app.support.makeInvisible
import app.support.setOnClickAction
import app.support.show
import app.ui.callbacks.MultiActionCallback
import com.dorvitec.module.android.widget.BaseLinearLayout
import com.dorvitec.module.base.databinding.FakeToolBarBinding
import com.dorvitec.module.base.databinding.FakeToolBarDarkBinding
import com.dorvitec.module.base.library.BaseUiView
import com.dorvitec.module.base.dorvitec.view.DorvitecToolBar

class FragmentViewDelegate : ViewLifecycle {

    var contentLayout: BaseLinearLayout? = null
    var uiView: BaseUiView? = null
    @JvmField
    var toolBar: DorvitecToolBar? = null
    /**
     * Assigned only on the fake-toolbar path; reading it after any other path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolBarBinding: ViewBinding

    fun createView(
        viewConfig: ViewConfig,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Example: when a wrapper, a real toolbar and a loading view are all requested, the result
        // is a vertical layout holding a 48 dp toolbar and a full-size BaseUiView. The content is
        // placed inside the BaseUiView, and that layout is returned.
        val wrapperLayout: ViewGroup? = if (viewConfig.hasWrapperLayout()) {
            val actualContent = BaseLinearLayout(inflater.context).apply {
                contentLayout = this
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            val contentHeight = dpToPxInt(48)
            //添加虚拟toolbar
            if (viewConfig.isFakeToolBar()) {
                // The dark fake-toolbar layout is chosen when AppContext.initialized is true, the
                // same test that picks the real toolbar's margins below.
                val fakeBinding = if (AppContext.initialized) {
                    val binding = FakeToolBarDarkBinding.inflate(inflater)
                    toolBarBinding = binding
                    binding.back.setOnClickAction(null, MultiActionCallback(24))
                    binding.root
                } else {
                    val binding = FakeToolBarBinding.inflate(inflater)
                    toolBarBinding = binding
                    binding.back.setOnClickAction(null, MultiActionCallback(25))
                    binding.root
                }
                actualContent.addView(
                    fakeBinding, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, contentHeight
                    )
                )
            } else {
                // The margins differ with the same flag: 9 dp start and 12 dp end when it is true,
                // or only 8 dp end when it is false.
                val toolbarParams = if (AppContext.initialized) {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, contentHeight
                    ).apply {
                        marginStart = dpToPxInt(9)
                        marginEnd = dpToPxInt(12)
                    }
                } else {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, contentHeight
                    ).apply {
                        marginEnd = dpToPxInt(8)
                    }
                }
                val context = inflater.context
                val toolBar = DorvitecToolBar(context)
                // The toolbar is attached to the host only when the inflater's context is an
                // BaseActivity. Otherwise it is only added to the layout.
                if (context is BaseActivity) {
                    context.attachToolBar(toolBar)
                }
                this.toolBar = toolBar
                actualContent.addView(
                    toolBar, toolbarParams
                )
            }

            if (viewConfig.hasLoadingView()) {
                uiView = BaseUiView(inflater.context).apply {
                    actualContent.addView(
                        this, LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
            actualContent
        } else {
            // Without a wrapper, a requested loading view becomes the root itself; with neither,
            // the result is null and the content is returned bare.
            if (viewConfig.hasLoadingView()) {
                BaseUiView(inflater.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    uiView = this
                }
            } else {
                null
            }
        }

        // The content gets the wrapper as its parent when there is one, otherwise the fragment's
        // container.
        val contentView = viewConfig.createView(
            inflater, wrapperLayout ?: container
        )
        if (wrapperLayout != null) {
            // A content view that createView has already attached is left where it is, since
            // adding a view that already has a parent throws IllegalStateException.
            if (contentView.parent == null) {
                val contentLayoutParams =
                    contentView.layoutParams ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // The BaseUiView takes precedence, so when both exist the content sits under the
                // toolbar inside the loading view rather than directly in the vertical layout.
                if (uiView != null) {
                    uiView!!.addView(contentView, contentLayoutParams)
                } else if (contentLayout != null) {
                    contentLayout!!.addView(contentView, contentLayoutParams)
                }
            }
            return wrapperLayout
        }
        return contentView
    }

    /**
     * Shows the loading layer and hides the error layer; does nothing when createView made no
     * BaseUiView.
     */
    override fun showLoading() {
        uiView?.apply {
            loadingBinding.root.show()
            errorBinding.root.makeInvisible()
        }
    }

    override fun getToolBar(): DorvitecToolBar? {
        return toolBar
    }

    override fun hideLoading() {
        uiView?.apply {
            loadingBinding.root.makeInvisible()
            errorBinding.root.makeInvisible()
        }
    }
}
