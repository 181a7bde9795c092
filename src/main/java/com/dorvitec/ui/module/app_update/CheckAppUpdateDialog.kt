package com.dorvitec.ui.module.app_update

import app.ui.callbacks.SwitchingAction
import bottomsheet.Size2 as DialogPosition
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.module.base.library.BaseDialogV2
import com.dorvitec.dorvitec.databinding.DialogCheckAppUpdateBinding

/**
 * The dialog is anchored at the bottom. Its callbacks are assigned during construction, so they
 * exist before it inflates or shows.
 */
class CheckAppUpdateDialog(
    private val forceUpdate: Boolean,
    private val info: ApiCheckUpdateBean.TasksDTO,
    private val imageLogo: String,
    private val startUpdateBlock: SwitchingAction
) : BaseDialogV2<DialogCheckAppUpdateBinding>(DialogPosition.Bottom) {
    init {
        onShowCallback = { }
        onViewInflatedCallback = { }
    }
}
