package app.lifecycle

/**
 * A screen that shows favourite marks: it gets the (recipe id, favourite) changes made on other
 * screens, queued while it was paused.
 */
interface FavoritesUpdateListener {
    fun updateFavorites(favorites: ArrayList<Pair<String, Boolean>>?)
}
