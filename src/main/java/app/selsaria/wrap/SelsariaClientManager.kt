package app.selsaria.wrap

/**
 * The GATT clients of the direct-connection devices, keyed by MAC address (at most three, the
 * connections a phone keeps at once). Callers lock on this object around each change.
 */
object SelsariaClientManager {
    val clientMap: HashMap<String, SelsariaClient> = HashMap()
}
