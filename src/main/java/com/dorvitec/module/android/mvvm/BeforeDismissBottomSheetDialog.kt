package com.dorvitec.module.android.mvvm

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet dialog that tells [setBeforeDismissCallback]'s callback before it goes away. */
open class BeforeDismissBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    private var beforeDismiss: (() -> Unit)? = null

    fun setBeforeDismissCallback(callback: (() -> Unit)?) {
        beforeDismiss = callback
    }

    override fun dismiss() {
        beforeDismiss?.invoke()
        super.dismiss()
    }
}
