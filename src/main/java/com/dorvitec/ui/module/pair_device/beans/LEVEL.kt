package com.dorvitec.ui.module.pair_device.beans

/**
 * Wi-Fi signal strength bands, from strongest (LEVEL1) to weakest (LEVEL4).
 */
enum class LEVEL {
    LEVEL1,
    LEVEL2,
    LEVEL3,
    LEVEL4,
    LEVEL_UNKNOW,
}
