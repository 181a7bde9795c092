package ble

/**
 * Receives a fetched list, or null when the fetch failed.
 */
fun interface ListCallback {
    operator fun invoke(list: List<*>?)
}
