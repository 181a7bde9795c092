package app.deferred

/** An action put off until a task runs it: [perform] carries it out. */
fun interface DeferredAction {
    fun perform()
}
