/*
 * A horizontal RecyclerView for MainPage navigation items that publishes the selected index
 * through currentIndexData and holds an optional ViewPager2 reference. loadState goes from -1 to 0
 * on the first draw, then to 1 when index 0 is posted as a success. Because of that, the initial
 * selection is posted once. setBottomNavigateAdapter posts it only if loadState is 0 when it is
 * called.
 */
package com.dorvitec.module.android.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.core.Resource
import core.success
import threading.UiExecutor
import app.ui.widget.BaseItemList
import app.tasks.MainPage
import app.ui.callbacks.TaskDispatchRunnable
import com.dorvitec.module.android.widget.BaseRecyclerView

open class BottomNavigateView : BaseRecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The value -1 means not drawn yet, 0 means ready to post the first selection, and 1 means it
     * has been posted.
     */
    @Volatile
    var loadState = -1

    @Volatile
    var pending = false

    var navigateAdapter: BaseItemList<MainPage>? = null

    var viewPager: ViewPager2? = null

    val currentIndexData = MutableLiveData<Resource<Int>>()

    fun <Data> setBottomNavigateAdapter(adapter: BaseItemList<MainPage>) {
        this.navigateAdapter = adapter

        // With no item animator, item changes are applied at once, without animation.
        itemAnimator = null
        // The items are laid out in one horizontal row, left to right and not reversed.
        layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {}
        if (loadState == 0) {
            loadState = 1
            // Deferred with UiExecutor.postDelayed(0L) instead of being set inside the current call.
            UiExecutor.postDelayed(0L) {
                currentIndexData.success(0)
            }
        }
    }

    /** Items take a share of the width, so the adapter is set (once) when the width is known. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a size change with a positive width posts the task, and each such change posts it
        // again.
        if (w > 0) post(TaskDispatchRunnable(this, 7))
    }

    final override fun onDraw(c: Canvas) {
        super.onDraw(c)

        // The first draw takes loadState from -1 through 0 to 1 in a single call, so later draws
        // skip both branches.
        if (loadState == -1) {
            loadState = 0
        }
        if (loadState == 0) {
            loadState = 1
            UiExecutor.postDelayed(0L) {
                currentIndexData.success(0)
            }
        }
    }
}
