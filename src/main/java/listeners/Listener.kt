package listeners

/** Hears that an operation it was handed to has failed. */
interface Listener {
    fun onFailure(e: Exception?)
}
