/*
 * Three tests drive the Me tab through MineFragment's binding: the account's name and email, each
 * row opening its own page alongside the bell's badge, and a favourite removed from its recipe
 * page. Server state such as notifications and favourites is set before startSignedIn, so the
 * tab's first requests already see it. Waits surround every view check that depends on a server
 * answer, while a few checks on the server's records run immediately.
 */
package com.dorvitec.ui.module.mine

import android.os.Looper
import android.view.View
import app.about.AboutListFragment
import app.settings.SettingsFragment
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.allFragments
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.fragment
import com.dorvitec.ui.module.help.FeedbackFragment
import com.dorvitec.ui.module.history.HistoryFragment
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import com.dorvitec.ui.module.second.SecondaryFragment
import com.dorvitec.ui.module.setting.NotificationListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.notify
import java.time.Duration

/** The Me tab: the signed-in user that app/user/get returns, its rows' pages, the bell's badge and list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class MeTabTest {

    @Test
    fun meTabShowsTheUsersNameAndEmail() {
        // Signed up without a nickname: the server names the account.
        val login = StandInApp.signUp("ada@example.com", "abc123")
        val page = AppDriver.startSignedIn(login)
        AppDriver.openTab(page, 2)
        val binding = page.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding
        // The name, then the pencil icon's span.
        assertTrue(AppDriver.waitUntil { binding.name.text.startsWith("ada ") })
        // The email is shown unchanged, without the span the name carries.
        assertEquals("ada@example.com", binding.email.text.toString())
    }

    @Test
    fun rowsOpenTheirPagesAndTheBellShowsANewNotification() {
        val login = StandInApp.signUp("ada@example.com", "abc123")
        for (message in listOf("The steak is ready", "The probe is charged")) {
            // single() also asserts that the sign-up created exactly one account.
            StandInApp.current.notify(StandInApp.current.accounts.values.single(), "Done", message, "WT02", "cook")
        }
        // The tab asks for news at most every 8 s of the phone's uptime (elapsedRealtime).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        // The app starts only after the clock has moved, so the tab's first check for news is not
        // skipped by the 8 s limit.
        val page = AppDriver.startSignedIn(login)
        AppDriver.openTab(page, 2)
        val binding = page.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding
        // The divider turning visible is the badge's sign; it appears only after the has/new
        // answer comes back.
        assertTrue(AppDriver.waitUntil { binding.dividerView.visibility == View.VISIBLE })
        // The request must carry this login's token.
        assertTrue(StandInApp.current.requests.any { it.path == "app/notification/has/new" && it.token == login.token })

        // Each row is paired with the exact class its page should show; the bell's arrow opens the
        // notification list.
        val rows = listOf(
            binding.favouriteLayout to SecondaryFragment::class.java,
            binding.cookHistoryLayout to HistoryFragment::class.java,
            binding.settingLayout to SettingsFragment::class.java,
            binding.feedbackLayout to FeedbackFragment::class.java,
            binding.aboutLayout to AboutListFragment::class.java,
            binding.arrowImage to NotificationListFragment::class.java,
        )
        for ((row, opens) in rows) {
            AppDriver.tap(row)
            val next = AppDriver.openNext()
            // allFragments flattens the nested fragments, and first() is compared by exact class,
            // so a subclass would fail.
            assertEquals(opens, allFragments(next.supportFragmentManager.fragments).first().javaClass)
            // The bell's list shows both notifications.
            if (opens == NotificationListFragment::class.java) assertEquals(2, AppDriver.rows(next).size)
        }
    }

    @Test
    fun aRecipeUnfavouritedOnItsPageLeavesTheFavourites() {
        val login = StandInApp.signUp("ada@example.com", "abc123")
        // apply returns the account's set itself, so favourites stays live and later shows the
        // server-side removal.
        val favourites = StandInApp.current.accounts.values.single().favorites.apply { add("1001") }
        val page = AppDriver.startSignedIn(login)
        AppDriver.openTab(page, 2)
        AppDriver.tap((page.fragment<MineFragment>()!!.bindingImpl.binding as FragmentMineBinding).favouriteLayout)
        val list = AppDriver.openNext()
        // One row for the one seeded favourite.
        assertEquals(1, AppDriver.rows(list).size)
        AppDriver.tap(AppDriver.findText(list.window.decorView, "Ribeye steak")!!)
        val details = AppDriver.openNext().fragment<RecipeDetailsFragment>()!!
        // The heart reads liked only once the page has loaded the recipe's state; the tap below
        // must toggle from liked.
        assertTrue(AppDriver.waitUntil { details.binding.favoritesImage.liked })
        AppDriver.tap(details.binding.favoritesImage)
        // Once the answer is in, the favourites (behind the recipe's page) let the recipe go, and
        // back there it stays gone.
        assertTrue(AppDriver.waitUntil { "1001" !in favourites && AppDriver.findText(list.window.decorView, "Ribeye steak") == null })
        // The back press, then close, returns to the list; the one-second idle lets the list
        // resume before the final check.
        details.requireActivity().onBackPressedDispatcher.onBackPressed()
        AppDriver.close(details.requireActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(AppDriver.findText(list.window.decorView, "Ribeye steak"))
    }
}
