package app.stream

/** A request for a named stream; its current state is shared through [holder]. */
class StreamRequest(initial: StreamState) {
    val holder = Holder(initial)

    class Holder(@Volatile var value: StreamState)
}
