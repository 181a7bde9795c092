package app.nested.layout

/** The progress mark of a pull-down refresh; [deltaHoldY] moves the place it rests at. */
internal abstract class PullIndicator {
    var deltaHoldY: Float = 0f

    abstract fun setTranslationY(value: Float)

    abstract fun show()

    abstract fun hide()

    abstract fun setIndeterminate(value: Boolean)

    abstract fun setProgress(value: Int)

    abstract fun progress(): Int

    /** Where the mark rests while a refresh runs. */
    abstract fun holdOffsetY(): Float

    abstract fun translationY(): Float
}
