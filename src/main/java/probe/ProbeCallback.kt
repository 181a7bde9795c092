package probe

import java.io.Serializable

/**
 * Receives the value of one probe row.
 */
fun interface ProbeCallback {
    fun deliver(index: Int, value: Serializable?)
}
