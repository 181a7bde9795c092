package subscribers

/** Marks a callback object subscribed to a source; it is handed on and held as this type. */
interface Subscriber
