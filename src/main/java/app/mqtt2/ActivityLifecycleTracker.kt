package app.mqtt2

import app.wireless.WirelessLifecycleCallbacks

/**
 * Registered on the application: each activity created follows the global overheat data, which
 * shows the floating probe view and opens the probe page when probes overheat.
 */
class ActivityLifecycleTracker : WirelessLifecycleCallbacks(), GlobalOverheatCallbacks {

    /** Set before registration. */
    var enabled: Boolean = false

    override var wasEmpty: Boolean = true
}
