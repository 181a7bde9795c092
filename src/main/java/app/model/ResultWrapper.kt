package app.model

/** A request's result as its result handler receives it (the handler here ignores it). */
interface ResultWrapper
