/*
 * Drives a collapsing search bar from the app bar's vertical offset inside a CoordinatorLayout. On
 * the first dependent-view callback it looks up the search views and records their starting
 * height, margin and padding. Each callback then turns the app bar's top into a collapse fraction.
 * From that fraction and the recorded values it shrinks the search text, icon, top margin and
 * start padding, and widens a left spacer. The superclass callback still runs afterwards.
 */
package com.dorvitec.ui.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText
import com.dorvitec.dorvitec.R

@Keep
class HomeScrollingViewBehavior(context: Context?, attr: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attr) {

    /**
     * findViews runs on the first callback instead of in the constructor, because the views and
     * their sizes only exist once the layout is in place.
     */
    private var mNotFound = true

    private lateinit var searchHost: LinearLayout
    private lateinit var beCollapsedView: View
    private lateinit var searchLeftMarkupView: View
    private lateinit var searchInHost: RelativeLayout
    private lateinit var searchIcon: AppCompatImageView
    private lateinit var searchTxt: DorvitecFontText
    private var maxMarkupWidth: Int = 0
    private var collapsedViewReverseHeight: Float = 0F
    private var searchInHostOrigMarginTop: Int = 0
    private var searchTextOrigHeight: Int = 0
    private var searchTextOrigPaddingStart: Int = 0
    private val iconAlphaRatio = 0.65F
    private val textHeightRatio = 0.2F
    private val marginTopRatio = 0.33333334F
    private val searchTextPaddingRatio = 0.18181819F

    private fun findViews(parent: CoordinatorLayout) {
        searchHost = parent.findViewById<LinearLayout>(R.id.search_host)!!
        beCollapsedView = parent.findViewById<View>(R.id.spacer)!!

        searchLeftMarkupView = searchHost.findViewById<View>(R.id.markup_left)!!
        searchInHost = searchHost.findViewById<RelativeLayout>(R.id.search_in_host)!!
        searchIcon = searchInHost.findViewById<AppCompatImageView>(R.id.search)!!
        searchTxt = searchInHost.findViewById<DorvitecFontText>(R.id.search_text)!!

        // Stored as a negative height, so dividing the app bar's negative top by it gives a
        // positive fraction. For example, a top of -50 with a 100-pixel spacer gives 0.5.
        collapsedViewReverseHeight = -beCollapsedView.height.toFloat()
        // At full collapse the left spacer can grow to a third of the search host's width.
        maxMarkupWidth = (searchHost.width * 0.33F).toInt()

        searchTextOrigHeight = searchTxt.height
        val searchInHostOrigMarginTopParams = searchInHost.layoutParams
        searchInHostOrigMarginTop =
            if (searchInHostOrigMarginTopParams is LinearLayout.LayoutParams) {
                searchInHostOrigMarginTopParams.topMargin
            } else {
                0
            }
        searchTextOrigPaddingStart = searchTxt.paddingStart
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {

        if (mNotFound) {
            mNotFound = false
            findViews(parent)
        }

        // Example with curPercent 0.5: scale is 0.9, so the text gets 90% of its original height.
        // Icon alpha is 0.675, the top margin drops to about 83% and the start padding to about
        // 91% of their recorded values. The spacer gets 16.5% of the host width.
        val curPercent = 1F * dependency.top / collapsedViewReverseHeight
        val scale: Float = 1F - textHeightRatio * curPercent

        searchLeftMarkupView.layoutParams.apply {
            width = (maxMarkupWidth * curPercent).toInt()
            // Assigning the params back makes the view request a new layout with the changed
            // width.
            searchLeftMarkupView.layoutParams = this
        }

        searchInHost.layoutParams.apply {
            if (this is LinearLayout.LayoutParams) {
                this.topMargin =
                    (searchInHostOrigMarginTop * (1F - marginTopRatio * curPercent)).toInt()
            }
            // Only the first padding value is scaled from the recorded start padding; top, right
            // and bottom are passed through unchanged.
            searchTxt.setPadding(
                (searchTextOrigPaddingStart * (1F - searchTextPaddingRatio * curPercent)).toInt(),
                searchTxt.paddingTop, searchTxt.paddingRight, searchTxt.paddingBottom
            )
        }

        searchTxt.height = (searchTextOrigHeight * scale).toInt()
        searchIcon.scaleX = scale
        searchIcon.scaleY = scale
        searchIcon.alpha = 1F - curPercent * iconAlphaRatio

        // The superclass's result is not passed on, and this method always reports false.
        super.onDependentViewChanged(parent, child, dependency)
        return false
    }

}
