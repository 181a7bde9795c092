package com.dorvitec.module.android

/** The app's light or dark look: fixed, or following the system setting. */
enum class DarkMode {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK,
}
