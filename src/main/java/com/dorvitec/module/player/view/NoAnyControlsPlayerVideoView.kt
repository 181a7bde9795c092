package com.dorvitec.module.player.view

import android.content.Context
import android.util.AttributeSet

/** A PlayerVideoView that shows only the video, without controls (LayoutIdMode.OnlyView). */
class NoAnyControlsPlayerVideoView : PlayerVideoView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
