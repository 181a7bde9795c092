package app.mqtt2

/**
 * Follows the app-wide probe overheat list: [wasEmpty] keeps whether the last list was empty, so
 * the probe page opens only when the list becomes non-empty.
 */
interface GlobalOverheatCallbacks {
    var wasEmpty: Boolean
}
