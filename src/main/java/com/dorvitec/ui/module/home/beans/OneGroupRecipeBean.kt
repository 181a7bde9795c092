package com.dorvitec.ui.module.home.beans

import com.dorvitec.api.bean.ApiCollectionBean

/**
 * A home page row: one recipe collection, titled with its name, showing its recipes.
 */
class OneGroupRecipeBean(title: String?, val collectionBean: ApiCollectionBean) :
    OneGroupBean(VIEW_TYPE_RECIPE, title)
