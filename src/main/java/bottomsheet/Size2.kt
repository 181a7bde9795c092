package bottomsheet

/** Where a positioned dialog sits on the screen; it also picks the dialog's enter animation. */
enum class Size2 {
    Center,
    Bottom,
    Top,
}
