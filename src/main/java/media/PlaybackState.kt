package media

/** The player's playback state, as its listeners see it. */
enum class PlaybackState {
    IDLE,
    BUFFERING,
    READY,
    ENDED,
    STOPPED,
    OTHER
}
