package app.nested.layout

/**
 * How far the content is pulled, in px: a pull of [pullDistance] or more starts a refresh, and
 * the content is not pulled beyond [maxOffset].
 */
data class PullDownParams(
    val pullDistance: Float,
    val maxOffset: Float,
)
