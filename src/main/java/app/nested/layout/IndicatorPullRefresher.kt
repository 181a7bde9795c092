/*
 * Pull-down refresh controller with an optional progress indicator, using NoOpPullIndicator when
 * none is given and CircularPullIndicator otherwise. The constructor registers an ActionDispatcher
 * and a CallbackDispatcher, each holding this object, as the refresher's loose-finger and
 * scrolling callbacks. refreshCompleted clears loading, switches the indicator to determinate at
 * progress 0 and then resets it.
 */
package app.nested.layout

import android.util.Log
import android.view.View
import app.ui.callbacks.ActionDispatcher
import app.ui.dispatch.CallbackDispatcher
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dorvitec.module.nested.layout.NestedLayoutRefresher

internal class IndicatorPullRefresher(
    refresher: NestedLayoutRefresher,
    val pullView: View,
    indicator: CircularProgressIndicator?,
    val indeterminate: Boolean,
    val params: PullDownParams
) : PullDownRefresher {

    val indicator: PullIndicator = if (indicator == null) NoOpPullIndicator() else CircularPullIndicator(indicator)
    /**
     * Volatile so a write of loading is seen by reads on other threads.
     */
    @Volatile
    var loading: Boolean = false
    @set:JvmName("assignOnRefreshAction")
    var onRefreshAction: (() -> Unit)? = null

    init {
        refresher.setPullDownLooseFingerCallback(ActionDispatcher(this, 7))
        refresher.setPullDownScrollingCallback(CallbackDispatcher(this, 27))
    }

    fun resetIndicator() {
        // An indeterminate indicator keeps its current translation.
        if (!indeterminate) {
            indicator.setTranslationY(0f)
        }
        // The indicator is hidden only once a refresh action has been set; before that, reset
        // leaves its visibility alone.
        if (onRefreshAction != null) {
            indicator.hide()
        }
    }

    override fun loadingData(): Boolean = loading

    override fun refreshCompleted() {
        loading = false
        indicator.setIndeterminate(false)
        indicator.setProgress(0)
        if (NestedLayoutRefresher.DEBUG) {
            Log.d("acme_app_nested", "refreshCompleted in nestedPullSmooth")
        }
        resetIndicator()
    }

    override fun setIndicatorDeltaHoldY(offset: Float) {
        indicator.deltaHoldY = offset
    }

    override fun setOnRefreshAction(action: () -> Unit) {
        onRefreshAction = action
    }

    override fun pullDownIsTargetTranslated(): Boolean = pullView.translationY != 0f
}
