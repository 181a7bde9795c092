/*
 * Fetches a recipe's details into the view model and reports failures through messageLiveData as a
 * (message, tag) pair. API errors pass the server's message with tag ApiError. Any other failure
 * retries the cached source, and if that fails too the user gets a network-error message tagged
 * NetError.
 */
package recipe.details

import api.AppApi
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import com.dorvitec.dorvitec.R
import app.core2.DebugFlags
import livedata.LiveDataUtils
import util.ViewUtils
import recipedetails.RecipeDetailsViewModel

suspend fun RecipeDetailsViewModel.loadRecipeDetail(recipeId: String) {
    try {
        try {
            try {
                applyRecipeDetails(AppApi.getRecipeDetail(recipeId))
            } catch (err: Throwable) {
                err.printStackTrace()
                if (err is DorvitecApiError) {
                    LiveDataUtils.setValue(messageLiveData, Pair(err.message, "ApiError"))
                } else {
                    // Retry through the fallback source; report a network error if it yields nothing usable
                    if (!applyRecipeDetails(AppApi.getRecipeDetailCached(recipeId))) {
                        LiveDataUtils.setValue(
                            messageLiveData,
                            Pair(ViewUtils.getString(R.string.network_error), "NetError")
                        )
                    }
                }
            }
        } catch (err: Throwable) {
            // Reached when the cached retry throws, so the user still gets the generic network
            // error.
            if (DebugFlags.enabled || DebugFlags.verbose) {
                err.printStackTrace()
            }
            LiveDataUtils.setValue(
                messageLiveData,
                Pair(ViewUtils.getString(R.string.network_error), "NetError")
            )
        }
    } catch (err: Throwable) {
        // A failure while posting the network-error message is only logged, so it does not reach
        // the caller.
        if (DebugFlags.enabled || DebugFlags.verbose) {
            err.printStackTrace()
        }
    }
}
