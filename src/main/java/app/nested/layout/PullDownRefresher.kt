package app.nested.layout

/** What a pull-down refresh shows while the content is pulled and while it refreshes. */
internal interface PullDownRefresher {
    fun loadingData(): Boolean

    fun refreshCompleted()

    fun setIndicatorDeltaHoldY(offset: Float)

    fun setOnRefreshAction(action: () -> Unit)

    fun pullDownIsTargetTranslated(): Boolean
}
