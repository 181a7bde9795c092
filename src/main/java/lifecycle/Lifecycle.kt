package lifecycle

/** A lifecycle that listeners register with, to be told when it starts. */
interface Lifecycle {
    fun startListener(listener: LifecycleListener)

    fun onRegister(listener: LifecycleListener)
}
