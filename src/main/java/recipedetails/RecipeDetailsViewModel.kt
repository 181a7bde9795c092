package recipedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorvitec.api.bean.ApiRecipeDetailsBean
import com.dorvitec.ui.module.recipe_details.beans.IngredientsBean
import com.dorvitec.ui.module.recipe_details.beans.IngredientsGrayGroupBean
import com.dorvitec.ui.module.recipe_details.beans.IngredientsItemBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import recipe.details.RecipeDetailBeans
import recipe.details.loadRecipeDetail

/**
 * Recipe detail screen: loads the recipe, builds its ingredient rows, keeps the favorite state
 * and the status bar theme.
 */
class RecipeDetailsViewModel : ViewModel() {

    /** Favorite state of the recipe; [favoriteId] is the id the delete request takes. */
    data class FavoriteState(val isFavorite: Boolean, val favoriteId: Int?)

    /** The loaded recipe with its ingredient rows. */
    val recipeLiveData = MutableLiveData<RecipeDetailBeans?>()

    /** Favorite state of the loaded recipe. */
    val recipeDetail = MutableLiveData<FavoriteState>()

    /** Favorite state after an add or remove. */
    val favoriteValue = MutableLiveData<FavoriteState>()

    /** Servings the user picked; null keeps the recipe's first serving count. */
    val servingsLiveData = MutableLiveData<Int?>()

    /** Error text and its kind ("ApiError" / "NetError") when loading fails. */
    val messageLiveData = MutableLiveData<Any?>()

    /** true: white status bar text (header expanded), false: black. */
    val changeTheme = MutableLiveData<Boolean>()

    /** Language changes that ask for the recipe to be loaded again. */
    val developLanguage = MutableSharedFlow<String>()

    fun recipeBeans(): MutableLiveData<RecipeDetailBeans?> = recipeLiveData

    fun setTheme(white: Boolean) {
        if (changeTheme.value != white) changeTheme.value = white
    }

    suspend fun requestRecipe(recipeId: String) {
        this.recipeId = recipeId
        loadRecipeDetail(recipeId)
    }

    /**
     * Publishes [bean] with its ingredient rows; false when there is no recipe to show.
     */
    suspend fun applyRecipeDetails(bean: ApiRecipeDetailsBean?): Boolean {
        if (bean == null) return false
        val beans = RecipeDetailBeans(bean, ingredientsOf(bean, servingsLiveData.value ?: bean.getFirstPeopleServing()))
        withContext(Dispatchers.Main) {
            recipeLiveData.value = beans
            val state = FavoriteState(bean.favorite, favoriteIdOf(bean))
            recipeDetail.value = state
        }
        return true
    }

    /**
     * The ingredient rows for [servings] (the first list when none matches), a gray title before
     * each new group name.
     */
    fun ingredientsOf(bean: ApiRecipeDetailsBean, servings: Int?): ArrayList<IngredientsBean> {
        val rows = ArrayList<IngredientsBean>()
        val lists = bean.ingredientQualities ?: return rows
        val list = lists.firstOrNull { it.peopleServings == servings } ?: lists.firstOrNull() ?: return rows
        var group: String? = null
        list.ingredientQualities?.forEach { quality ->
            if (!quality.groupName.isNullOrEmpty() && quality.groupName != group) {
                group = quality.groupName
                rows.add(IngredientsGrayGroupBean(group))
            }
            rows.add(IngredientsItemBean(quality.ingredientNameAndNote(), quality.qualityValuesToUsage(app.mqtt2.AppSettings.isFahrenheit())))
        }
        return rows
    }

    /** The favorite requests take the recipe id. */
    private fun favoriteIdOf(bean: ApiRecipeDetailsBean): Int? = if (bean.favorite) recipeId?.toIntOrNull() else null

    /** Id of the recipe last requested. */
    private var recipeId: String? = null
}
