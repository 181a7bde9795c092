/*
 * Builds a view binding for one of four video player layouts chosen by LayoutIdMode. inflate maps
 * the mode to a layout resource, inflates it without attaching, optionally adds it to the parent,
 * and then hands the root to bind. bind looks up only the child views that layout holds. Views a
 * layout lacks stay null, but the texture view must exist in every mode.
 */
package com.dorvitec.module.player.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dorvitec.module.player.R

/**
 * Holds the views of an inflated player layout. The texture view and root are required. Every
 * control view is nullable, because the OnlyView layout has no controls and a lookup returns null
 * for an id the layout lacks.
 */
class ViewDorvitecVideoDelegateBinding private constructor(
    val textureView: PlayerTextureView,
    private val rootView: ConstraintLayout,
    val loadingIndicator: View?,
    val seekBar: AppCompatSeekBar?,
    private val ivPlayCenterWhole: View?,
    private val ivPlayCenterImage: ShapeableImageView?,
    val timeTv: PlayerTimerView? = null,
    val bottomCover: View? = null,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout {
        return rootView
    }

    /**
     * In Light and LightTime this and ivPlayCenterReal return the same ShapeableImageView. In Dark
     * this returns the FrameLayout with id ivPlayCenter, while ivPlayCenterReal returns ivPlayBtn.
     */
    val ivPlayCenter: View?
        // The whole center play control.
        get() = ivPlayCenterWhole

    val ivPlayCenterReal: ImageView?
        // The image inside the center play control.
        get() = ivPlayCenterImage

    companion object {
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean = false,
            layoutIdMode: LayoutIdMode
        ): ViewDorvitecVideoDelegateBinding {
            val root: View =
                inflater.inflate(layoutId(layoutIdMode), parent, false)
            if (attachToParent) {
                parent.addView(root)
            }
            return bind(root, layoutIdMode)
        }

        /**
         * The when covers every LayoutIdMode with no else branch, so a new mode constant needs a
         * layout here and a branch in bind before it compiles.
         */
        private fun layoutId(layoutIdMode: LayoutIdMode): Int {
            return when (layoutIdMode) {
                LayoutIdMode.Light ->
                    R.layout.view_dorvitec_video
                LayoutIdMode.Dark ->
                    R.layout.view_dorvitec_video_dark
                LayoutIdMode.OnlyView ->
                    R.layout.view_dorvitec_video_no_any_ctr
                LayoutIdMode.LightTime ->
                    R.layout.view_dorvitec_video_time
            }
        }

        // Looks up the child views that the layout of the given mode contains.
        private fun bind(rootView: View, layoutIdMode: LayoutIdMode): ViewDorvitecVideoDelegateBinding {
            // If a layout lacks R.id.textureView, textureView!! throws NullPointerException. If
            // the layout root is not a ConstraintLayout, the cast throws ClassCastException.
            return when (layoutIdMode) {
                LayoutIdMode.Light -> {
                    val textureView = ViewBindings.findChildViewById<PlayerTextureView>(rootView, R.id.textureView)
                    val ivPlayCenter = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.ivPlayCenter)
                    val loadingIndicator =
                        ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, R.id.loadingIndicator)
                    val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(rootView, R.id.seekBar)
                    // timeTv and bottomCover keep their null defaults here, so only LightTime
                    // fills them.
                    ViewDorvitecVideoDelegateBinding(textureView!!,
                        rootView as ConstraintLayout,
                        loadingIndicator,
                        seekBar,
                        ivPlayCenterWhole = ivPlayCenter,
                        ivPlayCenterImage = ivPlayCenter,
                    )
                }
                LayoutIdMode.Dark -> {
                    // Dark splits the center control: the FrameLayout ivPlayCenter is the whole
                    // control and ivPlayBtn is its image. The loading indicator is looked up as a
                    // FrameLayout rather than a progress indicator.
                    val ivPlayBtn = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.ivPlayBtn)
                    val ivPlayCenter = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.ivPlayCenter)
                    val loadingIndicator =
                        ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.loadingIndicator)
                    val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(rootView, R.id.seekBar)
                    val textureView = ViewBindings.findChildViewById<PlayerTextureView>(rootView, R.id.textureView)
                    ViewDorvitecVideoDelegateBinding(textureView!!,
                        rootView as ConstraintLayout,
                        loadingIndicator,
                        seekBar,
                        ivPlayCenterWhole = ivPlayCenter,
                        ivPlayCenterImage = ivPlayBtn,
                    )
                }
                LayoutIdMode.OnlyView -> {
                    val textureView = ViewBindings.findChildViewById<PlayerTextureView>(rootView, R.id.textureView)
                    // With no controls in this layout, only the texture view is bound and every
                    // optional view is null.
                    ViewDorvitecVideoDelegateBinding(textureView!!,
                        rootView as ConstraintLayout,
                        loadingIndicator = null,
                        null,
                        ivPlayCenterWhole = null,
                        ivPlayCenterImage = null,
                    )
                }
                LayoutIdMode.LightTime -> {
                    // LightTime binds the same controls as Light, plus the timer view and the
                    // bottom cover.
                    val bottomCover = ViewBindings.findChildViewById<View>(rootView, R.id.bottomCover)
                    val ivPlayCenter = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.ivPlayCenter)
                    val loadingIndicator =
                        ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, R.id.loadingIndicator)
                    val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(rootView, R.id.seekBar)
                    val textureView = ViewBindings.findChildViewById<PlayerTextureView>(rootView, R.id.textureView)
                    val timeTv = ViewBindings.findChildViewById<PlayerTimerView>(rootView, R.id.timeTv)
                    ViewDorvitecVideoDelegateBinding(textureView!!,
                        rootView as ConstraintLayout,
                        loadingIndicator,
                        seekBar,
                        ivPlayCenterWhole = ivPlayCenter,
                        ivPlayCenterImage = ivPlayCenter,
                        timeTv = timeTv,
                        bottomCover = bottomCover
                    )
                }
            }
        }
    }
}
