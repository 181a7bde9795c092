package app.h5

/** The monitor that guards the cached H5 messages while they are read or changed. */
class CacheLock
