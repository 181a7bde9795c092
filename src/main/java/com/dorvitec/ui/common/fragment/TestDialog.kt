/*
 * Bottom-anchored dialog using the edit-text layout. Construction sets the show and dismiss
 * handlers and applies a 28 dp bottom margin once the view is inflated.
 */
package com.dorvitec.ui.common.fragment

import bottomsheet.Size2

import app.support.dp
import app.ui.callbacks.DialogActionFunction

import com.dorvitec.module.base.library.BaseDialogV2
import com.dorvitec.dorvitec.databinding.DialogEditTextBinding

class TestDialog() : BaseDialogV2<DialogEditTextBinding>(Size2.Bottom) {
    override fun applyAnimation() {
        // Animation resource 0 is passed, so no custom animation style is applied to the window.
        getWindow()?.setWindowAnimations(
            0
        )
    }

    init {
        onShowCallback = { DialogActionFunction(this, 0)(this) }
        // The dismiss handler receives the dismiss listener's argument, while the show handler
        // receives the dialog itself.
        setOnDismissListener { DialogActionFunction(this, 1)(it) }
        onViewInflatedCallback = { _, params -> params.bottomMargin = 28.dp }
    }
}
