package app.exec

/** Holds an action that is still to run; it is cleared once it has run, so it runs at most once. */
class PendingRunnable(@Volatile var action: Runnable?)
