package com.dorvitec.ui.module.recipe_details.beans

import com.dorvitec.api.bean.ViewTypeBean

/** One cooker the recipe uses. */
class EquipmentItemBean : ViewTypeBean(VIEW_TYPE_EQUIPMENT_ITEM) {
    var name: String? = null
}
