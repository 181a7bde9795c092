package app.dispatch2

/** Where a request's errors come from: the window index and the id of the period within it. */
class ProbeRequest(val index: Int, val id: Any?)
