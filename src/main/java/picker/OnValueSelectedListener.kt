package picker

/** Told the value a number picker settles on after the user scrolls it. */
fun interface OnValueSelectedListener {
    fun onValueSelected(value: Int)
}
