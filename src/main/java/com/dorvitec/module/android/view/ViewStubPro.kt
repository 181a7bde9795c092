package com.dorvitec.module.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.dorvitec.module.android.R

/**
 * A stand-in that takes no room until [inflate]: it is then replaced in its parent by the layout
 * `replaceLayout`, or by a view of the class `replaceViewClass`, which gets its id (`inflatedId`),
 * its layout params and rounded corners of `inflatedCornerSize`.
 */
class ViewStubPro @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val replaceLayout: Int
    private val replaceViewClass: String?
    private val inflatedId: Int
    private val inflatedCornerSize: Float

    /** The view put in place by [inflate], once it has run. */
    var inflatedView: View? = null
        private set

    init {
        @SuppressLint("CustomViewStyleable")
        val array = context.obtainStyledAttributes(attrs, R.styleable.ViewStubPro, defStyleAttr, 0)
        replaceLayout = array.getResourceId(R.styleable.ViewStubPro_replaceLayout, 0)
        replaceViewClass = array.getString(R.styleable.ViewStubPro_replaceViewClass)
        inflatedId = array.getResourceId(R.styleable.ViewStubPro_inflatedId, NO_ID)
        inflatedCornerSize = array.getDimension(R.styleable.ViewStubPro_inflatedCornerSize, 0f)
        array.recycle()
        visibility = GONE
        setWillNotDraw(true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    /** Puts the replacement in place (once) and returns it. */
    fun inflate(): View {
        inflatedView?.let { return it }
        val parent = parent as? ViewGroup
            ?: throw IllegalStateException("ViewStubPro must have a parent before inflate")
        val view = when {
            replaceLayout != 0 -> LayoutInflater.from(context).inflate(replaceLayout, parent, false)
            replaceViewClass != null -> Class.forName(replaceViewClass)
                .getConstructor(Context::class.java).newInstance(context) as View
            else -> throw IllegalStateException("ViewStubPro has neither replaceLayout nor replaceViewClass")
        }
        if (inflatedId != NO_ID) {
            view.id = inflatedId
        }
        if (inflatedCornerSize > 0f) {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(target: View, outline: Outline) {
                    outline.setRoundRect(0, 0, target.width, target.height, inflatedCornerSize)
                }
            }
            view.clipToOutline = true
        }
        val index = parent.indexOfChild(this)
        parent.removeViewInLayout(this)
        val params = layoutParams
        if (params != null) {
            parent.addView(view, index, params)
        } else {
            parent.addView(view, index)
        }
        inflatedView = view
        return view
    }
}
