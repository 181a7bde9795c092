package app.push

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.library.push.PushReceiverActivity
import com.dorvitec.module.firebase.push.DorvitecFirebaseMessagingService
import com.dorvitec.module.android.mvvm.binding.WebFragmentContainerActivity
import com.dorvitec.ui.module.help.H5EventFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A signed-in start reports its push token; a push message, as Firebase hands it to the app's
 * messaging service while the app runs, shows a notification; tapping it opens the page its
 * deeplink names and clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PushTest {

    @Test
    fun aSignedInStartReportsItsTokenAndAPushOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        AppDriver.startSignedIn(StandInApp.signUp("cook@example.com", "abc123"))
        // The start's push token, handed to the messaging service as Android starts it, is reported.
        val token = shadowOf(app).nextStartedService
        // buildService creates the service with that intent, and startCommand(0, 1) delivers it as
        // onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DorvitecFirebaseMessagingService::class.java, token).create().startCommand(0, 1)
        val account = StandInApp.current.accounts["cook@example.com"]!!
        // The token upload runs asynchronously, so the test waits for the account's pushTarget to
        // appear before reading it.
        assertTrue(AppDriver.waitUntil { account.pushTarget != null })
        assertEquals("firebase", account.pushTarget!!["pushChannel"].asString)
        assertEquals(token.getStringExtra("com.google.firebase.messaging.NEW_TOKEN"), account.pushTarget!!["pushId"].asString)
        val url = StandInApp.current.base + "files/terms.html"
        // The deeplink's url parameter is Uri-encoded so the page URL's own slashes and colon stay
        // inside that one query value.
        val push = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("notification.title", "Cook finished").putExtra("notification.body", "The roast is done")
            .putExtra("messageType", "cookHeatedTimeout").putExtra("deviceId", "7")
            .putExtra("deeplink", "dorvitec://h5?type=2&url=" + Uri.encode(url))
        Robolectric.buildService(DorvitecFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is looked up under id 2000 and waited for, because handling the message
        // is not synchronous.
        assertTrue(AppDriver.waitUntil { notifications.getNotification(2000) != null })
        val shown = notifications.getNotification(2000)
        assertEquals("Cook finished", shown.extras.getCharSequence("android.title").toString())
        assertEquals("The roast is done", shown.extras.getCharSequence("android.text").toString())

        // Robolectric records the started activity instead of launching it, and resolveActivity
        // then shows which activity the intent targets.
        shown.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(PushReceiverActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        Robolectric.buildActivity(PushReceiverActivity::class.java, tap).setup()
        // The always-false predicate just lets queued work run for the full second before the next
        // started activity is read.
        AppDriver.waitUntil(1000) { false }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebFragmentContainerActivity::class.java.name, opened.component?.className)
        assertEquals(H5EventFragment::class.java, opened.getSerializableExtra("KEY_FRAGMENT_CLS_NAME"))
        // The deeplink's type=2 and its decoded url arrive as the fragment class and its
        // key_real_url argument.
        assertEquals(url, opened.getBundleExtra("KEY_FRAGMENT_ARGUMENTS")!!.getString("key_real_url"))
        assertNull("opening it clears it", notifications.getNotification(2000))
    }
}
