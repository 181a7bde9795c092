/*
 * Pull-down refresher with no indicator: it registers its loose-finger and scrolling dispatchers
 * on the NestedLayoutRefresher, always reports that no data is loading, and ignores refresh
 * completion, hold offsets and refresh actions.
 */
package app.nested.layout

import android.view.View
import app.ui.callbacks.ActionDispatcher
import app.ui.dispatch.CallbackDispatcher
import com.dorvitec.module.nested.layout.NestedLayoutRefresher

internal class NoIndicatorRefresher(
    refresher: NestedLayoutRefresher,
    val pullView: View,
    private val params: PullDownParams
) : PullDownRefresher {

    init {
        refresher.setPullDownLooseFingerCallback(ActionDispatcher(this, 6))
        refresher.setPullDownScrollingCallback(CallbackDispatcher(this, 26))
    }

    override fun loadingData(): Boolean = false

    override fun refreshCompleted() {
        // no indicator to reset
    }

    override fun setIndicatorDeltaHoldY(offset: Float) {
        // not used
    }

    override fun setOnRefreshAction(action: () -> Unit) {
        // not used
    }

    /**
     * Any nonzero translation, however small, counts as translated.
     */
    override fun pullDownIsTargetTranslated(): Boolean = pullView.translationY != 0f
}
