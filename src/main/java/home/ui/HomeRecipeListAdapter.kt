/*
 * Big-layout recipe adapter whose diffing compares items as ApiRecipesBean through
 * DiffItemCallback type 0.
 */
package home.ui

import app.list.DiffCallback

class HomeRecipeListAdapter(userTrackMode: String, highlight: Boolean) : HomeRecipeAdapter(userTrackMode, highlight, true) {
    override fun createDiffCallback(oldList: List<*>, newList: List<*>): DiffCallback {
        return DiffItemCallback(0, oldList, newList)
    }
}
