package pair

import java.util.Collections

/**
 * The devices a pairing is running for, so a second pairing of the same device is refused.
 */
object PairStatusManager {

    private val pairingIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** Marks [deviceId] as pairing or not; [keepOthers] false also clears every other device. */
    fun setPairing(deviceId: String?, pairing: Boolean, keepOthers: Boolean) {
        if (!keepOthers && !pairing) pairingIds.clear()
        if (deviceId == null) return
        if (pairing) pairingIds.add(deviceId) else pairingIds.remove(deviceId)
    }

    fun isPairing(deviceId: String?): Boolean = deviceId != null && pairingIds.contains(deviceId)
}
