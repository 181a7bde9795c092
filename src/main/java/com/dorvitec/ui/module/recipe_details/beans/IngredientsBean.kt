package com.dorvitec.ui.module.recipe_details.beans

import com.dorvitec.api.bean.ViewTypeBean

/** View types of the recipe detail list rows, as RecipeDetailsAdapter creates their holders. */
const val VIEW_TYPE_INGREDIENT_ITEM = 1
const val VIEW_TYPE_INGREDIENT_GRAY_GROUP = 2
const val VIEW_TYPE_BIG_GROUP = 3
const val VIEW_TYPE_EQUIPMENT_ITEM = 5

/**
 * A row of the ingredients section: a group title or an ingredient with its usage.
 */
open class IngredientsBean(viewType: Int) : ViewTypeBean(viewType)

/** One ingredient: its name (with note) and usage text. */
class IngredientsItemBean(
    var name: CharSequence? = null,
    var usage: CharSequence? = null,
) : IngredientsBean(VIEW_TYPE_INGREDIENT_ITEM)

/** The gray sub-title above a group of ingredients. */
class IngredientsGrayGroupBean(var groupName: String? = null) : IngredientsBean(VIEW_TYPE_INGREDIENT_GRAY_GROUP)
