/*
 * Drives the recipe details screen through the app as a user would, with the server state held in
 * StandInApp.current. openRecipe signs up and signs in, opens the recipes tab and waits for a
 * named card. It then runs an optional hook and taps the card. Because the hook runs after the
 * list has loaded but before the details are requested, a test can change or remove the recipe
 * behind a card that is already shown. scrollUntil moves through the list row by row, so rows that
 * are only bound once on screen can be checked.
 */
package com.dorvitec.ui.module.recipe_details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mqtt2.AppSettings
import app.player.exo.ExoPlayerModel
import app.recipe.ui.RecipeStepViewHolder
import com.bumptech.glide.R
import com.bumptech.glide.request.Request
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentDorvitecWebViewBinding
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.player.view.PlayerVideoView
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The recipe details screen, opened from a recipe card of the recipes tab, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class RecipeDetailsTest {

    /**
     * Set by openRecipe; the temperature test uses it again to find the card on the recipes tab
     * after going back.
     */
    private lateinit var page: FragmentContainerActivity

    /** Signs in, taps the recipes tab's card [name] and returns the details screen's fragment. */
    private fun openRecipe(name: String, before: () -> Unit = {}): RecipeDetailsFragment {
        // A new account for each test, so the favourites and request counts start empty.
        page = AppDriver.startSignedIn(StandInApp.signUp("cook@example.com", "abc123"))
        // Tab index 1 holds the recipe cards.
        AppDriver.openTab(page, 1)
        var card: View? = null
        // waitUntil only returns whether the condition came true, so also() is how the matching
        // view is kept in card.
        assertTrue(AppDriver.waitUntil { AppDriver.findText(page.window.decorView, name).also { card = it } != null })
        // Runs while the card is shown and the details are not requested yet, so changes made here
        // reach the details request.
        before()
        // card is non-null here, because the assertion above failed otherwise.
        AppDriver.tap(card!!)
        // The details screen is the next page the tap opens.
        return AppDriver.openNext().fragment<RecipeDetailsFragment>()!!
    }

    /** Scrolls to each row in turn until [found] holds. */
    private fun RecyclerView.scrollUntil(found: () -> Boolean) =
        (0 until adapter!!.itemCount).any { scrollToPosition(it); AppDriver.waitUntil(300, found) }

    /**
     * Counts the requests StandInApp.current recorded with exactly this path, whatever their
     * bodies.
     */
    private fun count(path: String) = StandInApp.current.requests.count { it.path == path }

    /**
     * Loads the title, description, ingredients and steps, then checks a picture step and a video
     * step end to end.
     */
    @Test
    fun cardOpensHeaderIngredientsStepsAndAPlayableStepVideo() {
        // Ribeye steak is the card whose details the server holds under id 1001, as the later
        // tests edit and remove it.
        val details = openRecipe("Ribeye steak")
        val list = details.binding.recyclerView
        // The title is filled once the details response arrives.
        assertTrue(AppDriver.waitUntil { details.binding.titleText.text.toString() == "Ribeye steak" })
        assertNotNull(AppDriver.findText(list, "A thick ribeye, seared hot and taken off at medium rare."))
        // The first serving count's (2) quantities, then the steps, scrolled to as a user does.
        assertTrue(list.scrollUntil { AppDriver.findText(list, "1 tbsp") != null })
        // Step text sits further down than the ingredients, so it needs its own scroll.
        assertTrue(list.scrollUntil { AppDriver.findText(list, "Grill over high heat until the probe reads 54 °C.") != null })
        // A picture step shows the served picture, as Glide decoded it.
        assertTrue(list.scrollUntil { AppDriver.views(list).any { (it.getTag(R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true } })
        // The video step's centre play button plays the served file.
        var video: PlayerVideoView? = null
        // The video step's view only gets a player once its row is bound, so each scroll checks
        // again.
        assertTrue(list.scrollUntil {
            // Only a visible row whose holder is a RecipeStepViewHolder can give a video view; the
            // first one found is used.
            video = (0 until list.childCount).firstNotNullOfOrNull { (list.getChildViewHolder(list.getChildAt(it)) as? RecipeStepViewHolder)?.imageScroll }
            video?.player != null
        })
        // The centre play button is what starts playback.
        AppDriver.tap(video!!.binding.ivPlayCenter!!)
        // STATE_READY means ExoPlayer has loaded the served file and can play it.
        assertTrue(AppDriver.waitUntil { (video!!.player as ExoPlayerModel).exoPlayer().playbackState == Player.STATE_READY })
    }

    /**
     * The same recipe is shown once in Fahrenheit and once in Celsius.
     */
    @Test
    fun cookingTemperaturesShowInFahrenheitAndInCelsius() {
        // The unit is switched inside the hook, so the details screen is built with Fahrenheit
        // already on.
        val inF = openRecipe("Ribeye steak") { AppSettings.setTemperatureFahrenheit(true) }
        // The °F pair equals the °C pair converted and rounded: 54 × 9/5 + 32 = 129.2 → 129, and
        // 57 → 134.6 → 135.
        assertTrue(AppDriver.waitUntil { AppDriver.findText(inF.binding.recyclerView, "129°F - 135°F") != null })
        // The step's cooking temperature too.
        assertTrue(inF.binding.recyclerView.scrollUntil { AppDriver.findText(inF.binding.recyclerView, "129°F") != null })
        // Back on the recipes tab, with the units in Celsius, the same card again.
        inF.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Switched while the details screen is closed, so the next opening reads Celsius.
        AppSettings.setTemperatureFahrenheit(false)
        // After going back, page again shows the recipes tab with the same card.
        AppDriver.tap(AppDriver.findText(page.window.decorView, "Ribeye steak")!!)
        // A new fragment is created, so the unit is read again.
        val inC = AppDriver.openNext().fragment<RecipeDetailsFragment>()!!
        assertTrue(AppDriver.waitUntil { AppDriver.findText(inC.binding.recyclerView, "54°C - 57°C") != null })
    }

    /**
     * A range typed into a quantity is shown as it was typed.
     */
    @Test
    fun aQuantityRangeShowsAsWritten() {
        // The hook edits the served recipe after the card shows, so only the details response
        // carries the range.
        val details = openRecipe("Ribeye steak") {
            // The first ingredient group's second ingredient, the one whose first quantity the
            // first test expects as 1 tbsp.
            val oil = StandInApp.current.recipes.getValue("1001").getAsJsonArray("ingredientQualities")[0].asJsonObject
                .getAsJsonArray("ingredientQualities")[1].asJsonObject
            // This changes the quantity for the first serving count, which is the one shown by
            // default.
            oil.getAsJsonArray("qualityValues")[0].asJsonObject.addProperty("value", "1/2-1")
        }
        val list = details.binding.recyclerView
        assertTrue(list.scrollUntil { AppDriver.findText(list, "1/2-1 tbsp") != null })
        // The range must not send the screen into its error state.
        assertTrue(details.binding.errorLayout.visibility != View.VISIBLE)
    }

    /**
     * A refused details request shows the server's message in the error layout.
     */
    @Test
    fun refusedDetailShowsTheErrorLayout() {
        // With the recipe removed after its card appeared, the card still opens but the details
        // request for 1001 fails.
        val details = openRecipe("Ribeye steak") { StandInApp.current.recipes.remove("1001") }
        assertTrue(AppDriver.waitUntil { details.binding.errorLayout.visibility == View.VISIBLE })
        // The text shown is the server's refusal message, unchanged.
        assertEquals("no such recipe: 1001", details.binding.errorText.text.toString())
    }

    /**
     * Two taps make one create request and one delete request, and the server's favourites follow.
     */
    @Test
    fun favouriteTogglesOncePerTap() {
        val details = openRecipe("Ribeye steak")
        // The account's own favourites collection, read again after each tap to see the server's
        // current state.
        val favourites = StandInApp.current.accounts["cook@example.com"]!!.favorites
        // The heart only shows once the details have loaded.
        assertTrue(AppDriver.waitUntil { details.binding.favoritesImage.visibility == View.VISIBLE })
        AppDriver.tap(details.binding.favoritesImage)
        // The server holds the recipe and the heart shows liked.
        assertTrue(AppDriver.waitUntil { "1001" in favourites && details.binding.favoritesImage.liked })
        AppDriver.tap(details.binding.favoritesImage)
        assertTrue(AppDriver.waitUntil { "1001" !in favourites && !details.binding.favoritesImage.liked })
        // Exactly one request per tap; a repeated or missing request changes a count.
        assertEquals(1 to 1, count("app/favorite/create") to count("app/favorite/delete"))
    }

    /**
     * The cook button hands the recipe and its serving count to the device web page as JavaScript.
     */
    @Test
    fun cookButtonSendsCookByRecipeToTheDevicePage() {
        val details = openRecipe("Ribeye steak")
        // The button alone is not enough, because the embedded web page must also have a view
        // before it can take the script.
        assertTrue(AppDriver.waitUntil { details.binding.cookButton.visibility == View.VISIBLE && details.webFragment?.view != null })
        AppDriver.tap(details.binding.cookButton)
        // Exactly one device page must be attached as a child of the details screen.
        val page = details.childFragmentManager.fragments.filterIsInstance<DevicesH5RealFragment>().single()
        // Robolectric's shadow WebView records the last script given to evaluateJavascript.
        val js = shadowOf((page.bindingImpl.binding as FragmentDorvitecWebViewBinding).webView).lastEvaluatedJavascript
        // The quotes are escaped, so the JSON is passed inside a string literal; servings 2 is the
        // first serving count and 1001 is the recipe id.
        assertTrue(js, js.contains("cookByRecipe") && js.contains("\\\"servings\\\":2") && js.contains("\\\"recipeId\\\":\\\"1001\\\"") &&
            js.contains("WT02"))
    }
}
