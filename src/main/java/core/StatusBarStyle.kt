package core

/** The colour of the system bars' icons and text: white (over dark content) or dark. */
enum class StatusBarStyle {
    TEXT_WHITE,
    TEXT_DARK,
}
