package account

import com.dorvitec.module.base.dorvitec.dialog.DorvitecBottomTipDarkDialog

/**
 * 底部提示弹窗按钮的动作，参数为弹窗本身
 */
typealias PasswordDialogAction = (DorvitecBottomTipDarkDialog) -> Unit
