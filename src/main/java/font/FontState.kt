package font

/** The font of a font text view: its weight [mode] ("mid", "bold", else regular) and digit style. */
class FontState(var mode: String, var isNumberFont: Boolean)
