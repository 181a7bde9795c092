/*
 * Wraps an Android Bundle as an analytics event with the default parameters.
 */
package app.analytics.events

import android.os.Bundle

class BundleEvent(val bundle: Bundle) : AnalyticsEvent(AnalyticsEvent.DEFAULT_PARAMS)
