package app.support

import androidx.fragment.app.Fragment
import app.analytics.events.AnalyticsEvent

/** Page and analytics shortcuts for the dispatchers. */
object UiUtils {

    /** Closes the page that shows [fragment]. */
    @JvmStatic
    fun finish(fragment: Fragment) = CommonUtils.finishActivity(fragment)

    /** Hands [event] to the analytics sink. */
    @JvmStatic
    fun dispatch(event: AnalyticsEvent) = CommonUtils.dispatchEvent(event)
}
