/*
 * Sizes the TextureView and the cover image inside this frame so they follow a video width/height
 * ratio. updateLayout applies it for one of three scale modes, and refreshLayout blends child
 * sizes while the container changes size. Both children always get the same layout params,
 * centered by gravity. The last ratio is kept so a new scaleType or a configuration change can lay
 * out again without the caller.
 */
package com.dorvitec.module.player.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.widget.FrameLayout.LayoutParams
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dorvitec.module.android.widget.BaseFrameLayout
import util.Utils.lerp
import app.support.TextViewHelper

class PlayerTextureView : BaseFrameLayout {
    /**
     * Any value other than CENTER_CROP or FIT_XY falls into the center-inside branch of
     * updateLayout.
     */
    var scaleType: Int = CENTER_INSIDE
        set(value) {
            field = value
            updateLayout(lastVideoFl)
        }

    val textureView: TextureView by lazy { TextureView(context) }
    val coverImageView: AppCompatImageView by lazy {
        AppCompatImageView(context, null).also {
            TextViewHelper.makeInvisible(it)
            it.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Starts at 0, and updateLayout ignores non-positive ratios, so the children keep match-parent
     * params until a real ratio arrives.
     */
    private var lastVideoFl = 0f

    fun getVideoFl() = lastVideoFl

    constructor(context: Context) : super(context) {
        // The texture is added first and the cover second, so the cover draws above the video.
        addView(textureView, LayoutParams(-1, -1).also {
            it.gravity = Gravity.CENTER
        })
        addView(coverImageView, LayoutParams(-1, -1).also {
            it.gravity = Gravity.CENTER
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(textureView, LayoutParams(-1, -1).also {
            it.gravity = Gravity.CENTER
        })
        addView(coverImageView, LayoutParams(-1, -1).also {
            it.gravity = Gravity.CENTER
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(textureView, LayoutParams(-1, -1).also {
            it.gravity = Gravity.CENTER
        })
        addView(coverImageView, LayoutParams(-1, -1).also {
            it.gravity = Gravity.CENTER
        })
    }

    /**
     * Passes block the largest size of the given ratio that fits the padded area, plus the factor
     * that scales that size up to fill it. Example: area 1000x500 and ratio 1.6 gives 800x500 and
     * factor 1.25. If the area has no positive size yet, as before the first layout, block is
     * never called.
     */
    private inline fun getChildParams(childRatio: Float,
                                      width: Int = getWidth() - paddingStart - paddingEnd,
                                      height: Int = getHeight() - paddingTop - paddingBottom,
                                      block: (Int, Int, Float) -> Unit) {
        if (width <= 0 || height <= 0) {
            return
        }

        val fw = width.toFloat()
        val fh = height.toFloat()
        if (childRatio <= fw / fh) {
            // 焦点裁切obj（屏幕高，obj宽），最后剩下（屏幕宽，obj高）
            val fsw = childRatio * fh
            block.invoke(fsw.toInt(), height, fw / fsw)
        } else {
            // 焦点裁切obj（屏幕宽，obj高），最后剩下（obj宽，屏幕高）
            val fsh = (fw / childRatio)
            block.invoke(width, fsh.toInt(), fh / fsh)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Posted so the size is read on a later pass, not inside the configuration callback.
        post { updateLayout(lastVideoFl) }
    }

    /**
     * Works out the cover size of the video for the start container and its fitted size for the
     * final one, then sets every child to lerp between them with progress. Example, square video:
     * a 1000x500 start covers at 1000x1000, and a 500x1000 final fits at 500x500. The ratio is
     * stored even when the start size is invalid.
     */
    fun refreshLayout(videoFl: Float, startW: Int, startH: Int, finalW: Int, finalH: Int, progress: Float) {
        lastVideoFl = videoFl
        if (startW <= 0 || startH <= 0) {
            return
        }
        val resultW: Float
        val resultH: Float
        run {
            val fw = startW.toFloat()
            val fh = startH.toFloat()
            if (videoFl <= fw / fh) {
                // 焦点裁切obj（屏幕高，obj宽），最后剩下（屏幕宽，obj高）
                val fsw = videoFl * fh
                val ratio = fw / fsw
                // The fitted width is truncated before scaling, the same way getChildParams passes
                // fsw.toInt() to its block.
                resultW = fsw.toInt() * ratio
                resultH = fh * ratio
            } else {
                // 焦点裁切obj（屏幕宽，obj高），最后剩下（obj宽，屏幕高）
                val fsh = (fw / videoFl)
                val ratio = fh / fsh
                resultW = fw * ratio
                resultH = fsh.toInt() * ratio
            }
        }
        // Without a valid final size, the children's params stay untouched.
        if (finalW > 0 && finalH > 0) {
            val fDstW: Float
            val fDstH: Float
            run {
                val fw = finalW.toFloat()
                val fh = finalH.toFloat()
                if (videoFl <= fw / fh) {
                    fDstW = (videoFl * fh).toInt().toFloat()
                    fDstH = fh
                } else {
                    fDstW = fw
                    fDstH = (fw / videoFl).toInt().toFloat()
                }
            }

            for (i in 0 until childCount) {
                val v = getChildAt(i)
                val lp = v.layoutParams as LayoutParams
                lp.width = lerp(fDstW, resultW, progress, resultW).toInt()
                lp.height = lerp(fDstH, resultH, progress, resultH).toInt()
                v.layoutParams = lp
            }
        }
    }

    fun updateLayout(videoFl: Float) {
        // Keeps zero or negative ratios out of the divisions in getChildParams.
        if (videoFl <= 0) return
        lastVideoFl = videoFl
        when (scaleType) {
            // Scales the fitted size up by the fill factor so the video covers the frame and the
            // overflow is cropped. For example, 800x500 times 1.25 gives 1000x625.
            CENTER_CROP -> getChildParams(videoFl) { itW, itH, ratio ->
                val fW = (itW * ratio).toInt()
                val fH = (itH * ratio).toInt()
                for (i in 0 until childCount) {
                    val v = getChildAt(i)
                    val lp = v.layoutParams as LayoutParams
                    lp.width = fW
                    lp.height = fH
                    v.layoutParams = lp
                }
            }
            FIT_XY -> for (i in 0 until childCount) {
                val v = getChildAt(i)
                val lp = v.layoutParams as LayoutParams
                // -1 is MATCH_PARENT, so both children stretch to the frame and the ratio is
                // ignored.
                lp.width = -1
                lp.height = -1
                v.layoutParams = lp
            }
            else -> getChildParams(videoFl) { width, height, _ ->
                for (i in 0 until childCount) {
                    val v = getChildAt(i)
                    val lp = v.layoutParams as LayoutParams
                    lp.width = width
                    lp.height = height
                    v.layoutParams = lp
                }
            }
        }
    }

    companion object {
        const val CENTER_INSIDE = 1
        const val CENTER_CROP = 2
        const val FIT_XY = 3
    }
}
