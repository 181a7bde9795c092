/*
 * Handles recipe-details events for one fragment, with index choosing the action. The actions are
 * rendering loaded recipe data, showing error panels, re-rendering for a new serving count,
 * tracking favorites, closing, starting a cook session and scrolling the list to a section. Every
 * branch shares the fragment's adapter, binding and view model, and p1 carries the observed value
 * or click payload that the index expects.
 */
package recipe.details

import bridge.NativeBridge
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import com.dorvitec.ui.module.sign.GuideFragment
import app.h5.H5JumpAction
import app.json.JsonUtils
import app.mqtt2.SessionManager2
import ui.FragmentUtils
import util.ViewUtils

class RecipeDetailsClickLambda(
    private val fragment: RecipeDetailsFragment,
    private val index: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        with(fragment) {
            when (index) {
                0 -> {
                    // A null recipe leaves the screen as it is; otherwise the list is filled using
                    // the recipe's first serving count as the default.
                    val beans = p1 as RecipeDetailBeans?
                    if (beans != null) {
                        ViewUtils.show(bindingImpl.binding.favoritesImage)
                        adapter.submitBeans(beans, beans.apiBean.getFirstPeopleServing())
                        bindingImpl.binding.favoritesImage.setFavorite(recipeId, beans.apiBean.favorite)
                        ViewUtils.show(bindingImpl.binding.cookButton)
                        // The title is read back from the view model's current recipe rather than
                        // from p1, and is left unchanged when no name is present.
                        val name = viewModel.recipeLiveData.value?.apiBean?.recipeName
                        if (name != null) {
                            bindingImpl.binding.titleText.text = name
                        }
                    }
                }
                1 -> adapter.scrollToSection(2)
                2 -> {
                    val pair = p1 as Pair<*, *>
                    // The pair matches what loadRecipeDetail posts: a null message does nothing,
                    // tag NetError shows the refresh-style panel, and any other tag shows the
                    // back-style panel.
                    val msg = pair.first as String?
                    val type = pair.second as String?
                    if (msg != null) {
                        bindingImpl.binding.run {
                            if (type == "NetError") {
                                netErrorImage.setImageResource(R.drawable.ic_refresh_white)
                                netErrorText.text = msg
                                ViewUtils.gone(errorImage)
                                ViewUtils.gone(errorText)
                                ViewUtils.show(netErrorView)
                                ViewUtils.show(netErrorImage)
                                ViewUtils.show(netErrorText)
                            } else {
                                errorImage.setImageResource(R.drawable.ic_back)
                                errorText.text = msg
                                ViewUtils.show(errorImage)
                                ViewUtils.show(errorText)
                                ViewUtils.gone(netErrorView)
                                ViewUtils.gone(netErrorImage)
                                ViewUtils.gone(netErrorText)
                            }
                            ViewUtils.show(errorLayout)
                        }
                    }
                }
                3 -> {
                    // Re-renders the current recipe with the chosen servings; nothing happens
                    // before a recipe is loaded.
                    val servings = p1 as Int?
                    (viewModel.recipeLiveData.value as? RecipeDetailBeans)?.let {
                        adapter.submitBeans(it, servings)
                    }
                }
                4 -> {
                    val favorite = p1 as Boolean
                    FragmentUtils.trackFavoriteClick(bindingImpl.binding.favoritesImage, viewModel.recipeLiveData.value?.apiBean?.recipeName, recipeId, favorite, "detail")
                }
                5 -> FragmentUtils.finishActivity(fragment)
                6 -> {
                    // Signed-out users are sent to the guide screen instead of cooking.
                    if (SessionManager2.isLoggedIn()) {
                        val devices = webFragment
                        // Without webFragment the click is ignored.
                        if (devices != null) {
                            // Selected servings, else the recipe's default
                            var servings: Int? = viewModel.servingsLiveData.value
                            if (servings == null) {
                                servings = viewModel.recipeLiveData.value?.apiBean?.getFirstPeopleServing()
                            }
                            val deviceModels = viewModel.recipeLiveData.value?.apiBean?.deviceModels ?: emptyList()
                            // Servings fall back twice: a chosen 4 stays 4, with none chosen the
                            // recipe's first serving is used, and if that is also missing 1 is
                            // sent.
                            val count = servings ?: 1
                            val id = recipeId
                            val map = HashMap<String, Any>()
                            map["action"] = "cookByRecipe"
                            val params = HashMap<String, Any>()
                            params["deviceModels"] = deviceModels
                            params["servings"] = count
                            params["recipeId"] = id
                            map["params"] = params
                            // Serialized as an object with action cookByRecipe and a params object
                            // holding deviceModels, servings and recipeId; the same string goes to
                            // NativeBridge and into the H5JumpAction.
                            val json = JsonUtils.toJson(map)
                            NativeBridge.post(json, H5JumpAction(devices, json, 1))
                        }
                    } else {
                        GuideFragment.start(FragmentUtils.hostActivity(fragment), false)
                    }
                }
                7 -> adapter.scrollToSection(0)
                else -> adapter.scrollToSection(1)
            }
        }
    }
}
