package com.dorvitec.ui.module.recipe_details.stepitem

import com.dorvitec.api.bean.ViewTypeBean

/**
 * A doneness row of a recipe step: a parameter name on the left and its range on the right.
 * [isLeftChef] marks the value the chef recommends.
 */
open class StepItemDoneBean(
    val left: String?,
    val right: String?,
    viewType: Int = 1,
) : ViewTypeBean(viewType) {
    var isLeftChef: Boolean = false

    /** True when there is no right value to show. */
    fun isOnlyLeft(): Boolean = right.isNullOrEmpty()
}

/** The header above the doneness rows; its text is on the left. */
class StepItemDoneHeadBean(title: String?) : StepItemDoneBean(title, null, 0)
