package com.dorvitec.module.base.dorvitec.dialogv2

import bottomsheet.Size2
import com.dorvitec.module.base.databinding.StronglyBottomDarkImageDialogBinding
import com.dorvitec.module.base.library.BaseDialogV2

/**
 * 暗色调强提醒底部弹窗
 *
 */
open class StronglyBottomDarkImageDialogV2 :
    BaseDialogV2<StronglyBottomDarkImageDialogBinding>(Size2.Bottom)
