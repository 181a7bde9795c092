package app.request

/** The state of a request as its progress handlers receive it (the handlers here ignore it). */
interface RequestState
