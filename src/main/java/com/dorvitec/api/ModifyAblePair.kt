package com.dorvitec.api

/**
 * 可修改的二元组
 */
data class ModifyAblePair<A, B>(var first: A, var second: B)
