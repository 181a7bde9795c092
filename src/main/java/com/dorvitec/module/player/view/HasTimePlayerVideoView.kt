package com.dorvitec.module.player.view

import android.content.Context
import android.util.AttributeSet

/** A PlayerVideoView whose light controls also show the play time (LayoutIdMode.LightTime). */
class HasTimePlayerVideoView : PlayerVideoView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
