package app.mqtt2

/**
 * Each topic is prefixed with the model, e.g. "WT02" gives "WT02-alert-cook-time".
 */
class DeviceTopics(
    deviceModel: String,
    lowerDeviceModel: String
) {
    val outageResumeTopic: String = deviceModel + "-outage-resume"
    val estimateReadyTopic: String = deviceModel + "-alert-" + "estimate-ready"
    val remainingTimeTopic: String = deviceModel + "-alert-" + "remaining-time"
    val cookTimeTopic: String = deviceModel + "-alert-" + "cook-time"
    val repeatIntervalTopic: String = deviceModel + "-alert-" + "repeat-interval"
    val ambientRisesTopic: String = deviceModel + "-alert-" + "ambient-temperature-rises"
    val ambientFallsTopic: String = deviceModel + "-alert-" + "ambient-temperature-falls"
    val internalRisesTopic: String = deviceModel + "-alert-" + "internal-temperature-rises"
    val internalFallsTopic: String = deviceModel + "-alert-" + "internal-temperature-falls"
    /**
     * Alert topics use hyphens, while command topics use colon separators.
     */
    val probeSearchTopic: String = deviceModel + ":probe:" + "search"
    val cookingActionTopic: String = deviceModel + ":cooking:" + "action"
    val alertDismissTopic: String = deviceModel + ":alert:" + "dismiss"
    /**
     * Uses the lowercase model with no separator, e.g. "wt06remove".
     */
    val removeTopic: String = lowerDeviceModel + "remove"
    val statusReportTopic: String = deviceModel + ":status:" + "report"
    val settingModifyTopic: String = deviceModel + ":setting:" + "modify"
}
