package app.snap

import api.AppApi
import app.network.ApiClient
import com.dorvitec.dorvitec.R
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import com.dorvitec.ui.view.FavoritesImageView
import log.Logger2
import ui.FragmentUtils
import app.mqtt2.RefreshRegistry
import app.notification.PendingTask
import app.toast.ToastManager
import app.core2.DebugFlags
import kotlin.Pair
import kotlin.coroutines.cancellation.CancellationException
import kotlin.collections.hashMapOf

class FavoriteToggleTask(private val view: FavoritesImageView, private val recipeId: String) {

    suspend fun toggle() {
        val isLiked = view.liked
        // The UI is flipped before the request. isLiked keeps the prior state for the rollback
        // below.
        view.setFavorite(recipeId, !isLiked) // update UI early

        var success = false
        // Any Throwable but a cancellation is swallowed here. success is set as soon as the request
        // returns, so a later failure in a listener or the notifier does not roll back.
        try {
            // The state captured before the flip chooses between delete and create.
            if (isLiked) {
                // Delete from favorites
                ApiClient.request(
                    AppApi,
                    "app/favorite/delete",
                    hashMapOf("recipeId" to recipeId)
                ).isSuccess
            } else {
                // Add to favorites
                ApiClient.request(
                    AppApi,
                    "app/favorite/create",
                    hashMapOf("recipeId" to recipeId)
                ).isSuccess
            }.also { success = it }

            if (success) {
                // Notify external listener
                view.onFavoriteListener?.invoke(view.liked)

                // Notify other parts of the app, on the main thread
                val pair = Pair(recipeId, view.liked)
                Logger2.log("favourite: pair $recipeId ${view.liked}")
                val notifier = RefreshRegistry.notifier
                // The notifier is always dispatched on the main thread. Off the main thread, the work
                // is posted to its handler.
                if (!FragmentUtils.isMainThread()) {
                    notifier.handler.post(PendingTask(14, notifier, pair))
                } else {
                    notifier.dispatch(pair)
                }
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (DebugFlags.debugBuild || DebugFlags.logEnabled) {
                e.printStackTrace()
            }
        }

        // Rollback if API call failed
        if (!success) {
            // This runs when the request reports failure or throws before success is set.
            view.setFavorite(recipeId, isLiked)
            ToastManager.showToastFromResource(R.string.favorite_failed)
        }
    }
}
