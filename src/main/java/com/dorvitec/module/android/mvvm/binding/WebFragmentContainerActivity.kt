/*
 * FragmentContainerActivity subclass that only adds its own flags constant, set to 0.
 */
package com.dorvitec.module.android.mvvm.binding

/**
 * 容纳 WebFragment的容器
 */
class WebFragmentContainerActivity : FragmentContainerActivity() {
    companion object {
        @JvmField
        val flags = 0
    }
}
