package com.dorvitec.api.bean

const val VIEW_TYPE_API_RECIPE_DETAILS_BEAN = 1100
const val VIEW_TYPE_STEP_VO_BEAN = 1101

/**
 * 列表条目的基类，viewType 决定适配器使用的条目布局
 */
open class ViewTypeBean(val viewType: Int) {
    /** What a list holder keeps with its item across recycling, e.g. a video's resume position. */
    var ex: Any? = null
}
