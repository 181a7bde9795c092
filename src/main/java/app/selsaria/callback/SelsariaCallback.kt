package app.selsaria.callback

/**
 * A result of [client] waiting to be handed to the main thread; [dispatch] runs it there.
 */
class SelsariaCallback(val client: Any?, private val action: Runnable) {
    fun dispatch() = action.run()
}
