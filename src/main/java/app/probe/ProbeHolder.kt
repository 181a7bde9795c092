package app.probe

/**
 * A snapshot of the media periods queued for playback, in play order.
 */
class ProbeHolder
