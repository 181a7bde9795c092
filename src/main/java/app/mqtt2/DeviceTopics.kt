/*
 * Builds, from one model name, every topic and message-type string that one device model uses.
 * Each string is computed once at construction and kept in a read-only property. Alert topics join
 * with "-alert-", command topics with colons, and notify types take a hyphen suffix. For example,
 * deviceModel "WT02" gives "WT02-alert-cook-time" and "WT02:status:report".
 */
package app.mqtt2

class DeviceTopics(
    deviceModel: String,
    lowerDeviceModel: String
) {
    /**
     * Unlike the alert topics below, this topic has no "-alert-" segment: "WT06" gives
     * "WT06-outage-resume".
     */
    val outageResumeTopic: String = deviceModel + "-outage-resume"
    /**
     * Each alert topic appends a kebab-case event name after "-alert-", e.g.
     * "WT10-alert-remaining-time".
     */
    val estimateReadyTopic: String = deviceModel + "-alert-" + "estimate-ready"
    val remainingTimeTopic: String = deviceModel + "-alert-" + "remaining-time"
    val cookTimeTopic: String = deviceModel + "-alert-" + "cook-time"
    val repeatIntervalTopic: String = deviceModel + "-alert-" + "repeat-interval"
    val ambientRisesTopic: String = deviceModel + "-alert-" + "ambient-temperature-rises"
    val ambientFallsTopic: String = deviceModel + "-alert-" + "ambient-temperature-falls"
    val internalRisesTopic: String = deviceModel + "-alert-" + "internal-temperature-rises"
    val internalFallsTopic: String = deviceModel + "-alert-" + "internal-temperature-falls"
    /**
     * Command topics separate model, group and action with colons, e.g. "WT06:probe:search".
     */
    val probeSearchTopic: String = deviceModel + ":probe:" + "search"
    val cookingActionTopic: String = deviceModel + ":cooking:" + "action"
    val alertDismissTopic: String = deviceModel + ":alert:" + "dismiss"
    /**
     * Built from the lowercase name with no separator, so "wt02" gives "wt02remove"; the two
     * constructor names are not checked against each other.
     */
    val removeTopic: String = lowerDeviceModel + "remove"
    val statusReportTopic: String = deviceModel + ":status:" + "report"
    val settingModifyTopic: String = deviceModel + ":setting:" + "modify"
    /** The command that carries the probes' status: the status report. */
    val probeCmdType: String get() = statusReportTopic
    /** The "user:notify" message types, one per kind of notice, e.g. "WT02-probe-done". */
    val deviceNotifyType: String = deviceModel + "-device-notify"
    val probeLowBatteryType: String = deviceModel + "-probe-low-battery"
    val probeDisconnectType: String = deviceModel + "-probe-disconnect"
    val probeDoneType: String = deviceModel + "-probe-done"
    val probeTimeoutType: String = deviceModel + "-probe-timeout"
    val probeReminderType: String = deviceModel + "-probe-reminder"
    val probeAlarmType: String = deviceModel + "-probe-alarm"
    val probeNotifyType: String = deviceModel + "-probe-notify"
    val probeWarningType: String = deviceModel + "-probe-warning"
}
