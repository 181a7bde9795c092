package app.probe

/**
 * Where media events come from: the window index and the id of the period within it.
 */
class ProbeSource(val index: Int, val id: Any?)
