package app.nested.layout

/** Whether a loaded list came back empty or with items; its screen shows a hint or the list. */
enum class HistoryState {
    Empty,
    HasData,
}
