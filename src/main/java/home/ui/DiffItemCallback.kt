/*
 * Compares list items for a diff, with the constructor's type choosing how both items are cast and
 * matched: 0 as recipes, 1 as view-type beans, anything else as notification pages.
 */
package home.ui

import app.list.DiffCallback
import com.dorvitec.api.bean.ApiNotificationPageBean
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.api.bean.ViewTypeBean

internal class DiffItemCallback(@JvmField val type: Int, oldList: List<*>, newList: List<*>) :
    DiffCallback(oldList, newList) {
    /**
     * Casts both items without checking, so a null item or one of the wrong class for the chosen
     * type makes the cast throw.
     */
    override fun compareItems(old: Any?, new: Any?): Boolean {
        return when(type) {
            0 -> {
                val olderBean = old as ApiRecipesBean
                val newerBean = new as ApiRecipesBean
                // Only these five fields count, so two recipes that differ in any other field
                // compare as equal.
                olderBean.recipeId == newerBean.recipeId && olderBean.isFavorite == newerBean.isFavorite &&
                        olderBean.recipeName == newerBean.recipeName && olderBean.isInvalidFlag == newerBean.isInvalidFlag &&
                        olderBean.coverImgUrl == newerBean.coverImgUrl
            }
            1 -> {
                val olderBean = old as ViewTypeBean
                val newerBean = new as ViewTypeBean
                olderBean == newerBean
            }
            else -> {
                val olderBean = old as ApiNotificationPageBean
                val newerBean = new as ApiNotificationPageBean
                olderBean.notificationId == newerBean.notificationId && olderBean.title == newerBean.title &&
                        olderBean.message == newerBean.message && olderBean.createTime == newerBean.createTime &&
                        olderBean.deviceModel == newerBean.deviceModel
            }
        }
    }
}
