/*
 * Holds what a bottom-sheet update prompt needs: whether the update is forced, the task info, a
 * logo string and the action that starts updating; init takes the show callback from
 * setupLayoutAction.
 */
package com.dorvitec.ui.module.app_update

import app.ui.callbacks.SwitchingAction
import bottomsheet.Size2
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.module.base.library.BaseDialogV2
import com.dorvitec.dorvitec.databinding.DialogCheckAppUpdateBinding
import app.update.setupLayoutAction

class CheckAppUpdateDialog(
    val forceUpdate: Boolean,
    val taskInfo: ApiCheckUpdateBean.TasksDTO,
    val imageLogo: String,
    val startUpdateBlock: SwitchingAction
) : BaseDialogV2<DialogCheckAppUpdateBinding>(Size2.Bottom) {
    init {
        onShowCallback = setupLayoutAction()
        onViewInflatedCallback = { _, _ -> }
    }
}
