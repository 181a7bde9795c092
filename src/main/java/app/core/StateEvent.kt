package app.core

/** A state pushed through LiveData: the same loading / success / error states as [Resource]. */
typealias StateEvent = Resource<Any?>
