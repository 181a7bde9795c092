package app.source

/** Hears the events of a media source's periods: the window index, the period id and its state. */
fun interface ProbeSink {
    fun onEvent(windowIndex: Int, id: SourceId, state: ProbeState)
}
