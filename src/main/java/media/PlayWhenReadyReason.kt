package media

/** Why the player's play-when-ready flag changed. */
enum class PlayWhenReadyReason {
    USER_REQUEST,
    AUDIO_FOCUS_LOSS,
    AUDIO_BECOMING_NOISY,
    REMOTE,
    END_OF_MEDIA_ITEM,
    OTHER
}
