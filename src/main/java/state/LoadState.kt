package state

/** Load-more state of a paged list. */
enum class LoadState {
    /** Idle: no page is being loaded. */
    Normal,
}
