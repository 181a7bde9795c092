package com.dorvitec.module.base.dorvitec.dialog

import android.view.Gravity
import com.dorvitec.module.base.databinding.DialogDorvitecBottomTipDarkBinding
import com.dorvitec.module.base.library.BaseBindingDialog

/** Dark tip dialog at the bottom of the screen: a title, a text and one button. */
open class DorvitecBottomTipDarkDialog : BaseBindingDialog<DialogDorvitecBottomTipDarkBinding>() {

    final override fun getGravity(): Int? {
        return Gravity.BOTTOM
    }
}
