package observers

/** Marks a callback object that observes a source; it is handed on and held as this type. */
interface Observer2
