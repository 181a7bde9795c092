package lifecycle

/** Told when the lifecycle it is registered with starts. */
interface LifecycleListener {
    fun onStart()
}
