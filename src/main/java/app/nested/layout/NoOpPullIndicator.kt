package app.nested.layout

/** The indicator of a layout that shows none: it only keeps the values it is given. */
internal class NoOpPullIndicator : PullIndicator() {
    private var translation = 0f
    private var progress = 0

    override fun setTranslationY(value: Float) {
        translation = value
    }

    override fun show() = Unit

    override fun hide() = Unit

    override fun setIndeterminate(value: Boolean) = Unit

    override fun setProgress(value: Int) {
        progress = value
    }

    override fun progress(): Int = progress

    override fun holdOffsetY(): Float = deltaHoldY

    override fun translationY(): Float = translation
}
