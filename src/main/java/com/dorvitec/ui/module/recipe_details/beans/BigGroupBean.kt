package com.dorvitec.ui.module.recipe_details.beans

import com.dorvitec.api.bean.ViewTypeBean

/** A section title of the recipe detail list (ingredients, equipment, steps). */
class BigGroupBean : ViewTypeBean(VIEW_TYPE_BIG_GROUP) {
    var name: String? = null
}
