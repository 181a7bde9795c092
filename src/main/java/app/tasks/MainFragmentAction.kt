/*
 * Runs one of two jobs, chosen by branch, against the MainFragment held as the delegate's target,
 * and returns false either way. Branch 0 bumps a stored counter and asks Google Play for an in-app
 * review on some calls; any other branch observes the session app status through a callback built
 * on the delegate.
 */
package app.tasks

import com.google.android.play.core.review.ReviewManagerFactory
import com.dorvitec.ui.module.main.MainFragment
import app.delegate.MultiTypeDelegate
import app.h5.ObserverAdapter
import app.ui.callbacks.MultiActionCallback
import app.mqtt2.SessionManager2
import app.analytics.util.AppUtils

class MainFragmentAction(val state: MultiTypeDelegate, val branch: Int) : () -> Any? {
    override fun invoke(): Any? {
        when {
            branch == 0 -> {
                val delegate = state
                val fragment = delegate.target as MainFragment
                // Skips all work while the fragment has no context, so requireContext below cannot
                // throw.
                if (fragment.context != null) {
                    var playReviewCheckCount =
                        (AppUtils.getStoredValue(0, "playReviewCheckCount") as Number).toInt()

                    // Restart the counter long before it could overflow
                    if (playReviewCheckCount >= Int.MAX_VALUE / 2) {
                        playReviewCheckCount = 2
                    }
                    // The incremented value is saved, but the check below uses the count read
                    // before this call.
                    AppUtils.saveValue(playReviewCheckCount + 1, "playReviewCheckCount")
                    // Ask for an in-app review on every fifth check
                    if (playReviewCheckCount % 5 == 4) {
                        val context = fragment.requireContext()
                        // Falls back to the given context when no application context is
                        // available.
                        val appContext = context.applicationContext ?: context
                        val manager = ReviewManagerFactory.create(appContext)
                        manager.requestReviewFlow().addOnCompleteListener { request ->
                            if (request.isSuccessful) {

                                // We got the ReviewInfo object
                                val reviewInfo = request.result

                                val activity = fragment.activity
                                // The listener runs later, when the fragment may have lost its
                                // activity, so the review is skipped then.
                                if (activity != null) {
                                    manager.launchReviewFlow(activity, reviewInfo)
                                }
                            }
                        }
                    }
                }
                return false
            }
            else -> {
                val delegate = state
                val fragment = delegate.target as MainFragment
                if (fragment.context != null) {
                    // Passing the fragment as lifecycle owner ties the observation to the
                    // fragment's lifecycle.
                    SessionManager2.appStatusLiveData.observe(fragment, ObserverAdapter(MultiActionCallback(delegate)))
                }

                return false
            }
        }

    }

}
