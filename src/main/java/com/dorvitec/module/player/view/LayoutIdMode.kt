package com.dorvitec.module.player.view

/** Which layout a PlayerVideoView inflates: its controls and their colours. */
enum class LayoutIdMode {
    Light,
    Dark,
    OnlyView,
    LightTime
}
