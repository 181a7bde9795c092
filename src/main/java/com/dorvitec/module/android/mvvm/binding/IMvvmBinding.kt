package com.dorvitec.module.android.mvvm.binding

import androidx.viewbinding.ViewBinding

/**
 * 视图绑定接口
 */
interface IMvvmBinding <Binding : ViewBinding> {
}
