package app.media2

/**
 * Fails a delegated work's future when its constraints turned unmet while it ran, so the work
 * stops instead of taking the delegate's result.
 */
class StopSignal : Exception("Work stopped: its constraints are no longer met")
