/*
 * Adapts single-argument callbacks from screens, views, the MQTT helper and the Firebase handler
 * into one function object. The integer variant chosen at construction decides, in invoke, which
 * private handler runs and how the argument is cast. The bound receiver is cast by each handler to
 * the one type it works on, so a variant must be paired with a receiver of that type or the cast
 * throws. Constructors take the reference metadata directly, fix it for the favourite toggle, or
 * derive it from the variant through the companion's lookups. Every invocation returns Unit.
 */
package app.tasks

import android.text.Editable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.RemoteMessage
import com.dorvitec.App
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.dorvitec.databinding.FragmentMainBinding
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.module.mine.MineFragment
import com.dorvitec.ui.module.reset_password.NewPasswordFragment
import com.dorvitec.ui.module.sign.SignEmailFragment
import com.dorvitec.ui.view.FavoritesImageView
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import java.io.File
import app.auth.AgreementChecker
import app.media.MediaCodecFactory
import app.util.AppUtils
import app.core2.AppContext
import livedata.LiveDataUtils
import bluetooth.pair.ApiDictHelper
import app.h5.DirectoryCleaner
import app.h5.H5Loader
import app.support.CommonUtils
import app.support.TextViewHelper
import insets.BlufiConnector
import app.livedata.DataWrap
import log.Logger2
import dorvitec.message.DorvitecMessage
import app.mqtt.MqttHelperImpl
import app.navigation.ActivityNavigator
import app.push.FirebaseMessageHandler
import app.navigation.Router
import app.mqtt2.SessionManager2
import app.settings.RefreshItemsCoroutine
import app.settings.SettingsFragment
import app.toast.TipToast
import app.core.Resource

// Bound function reference; the handler that runs is chosen by variant.
class UiEventHandler : FunctionReferenceImpl, Function1<Any?, Any?> {

    /**
     * Selects the handler in invoke; it is set once per instance and never changed.
     */
    @JvmField
    val variant: Int

    /**
     * Takes every piece of reference metadata from the caller; nothing here checks that variant
     * matches the receiver's type.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        variant: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.variant = variant
    }

    /**
     * Binds to a FavoritesImageView with variant 15, so invoke forwards the clicked View to its
     * onFavoriteClick.
     */
    constructor(view: FavoritesImageView) : super(
        1, view, FavoritesImageView::class.java, "changeFavorite", "changeFavorite(Landroid/view/View;)V", 0
    ) {
        this.variant = 15
    }

    /**
     * Derives owner, name and signature from variant: variant 5 gives MineFragment and
     * toSignInPage, 14 gives SignEmailFragment and onApiError, and any other value falls back to
     * MainFragment and onUserInfo.
     */
    constructor(receiver: Any?, variant: Int) : super(
        1, receiver, ownerOf(variant), nameOf(variant), signatureOf(variant), 0
    ) {
        this.variant = variant
    }

    override fun invoke(p1: Any?): Any? {
        // Several variants share a handler (1 to 3, 4 to 6, 7 and 8, 9 and 10), and any value
        // outside 0 to 16 goes to the Firebase message handler; an argument of the wrong type
        // throws ClassCastException at the cast.
        when (variant) {
            0 -> onUserInfo(p1 as Resource<*>)
            1, 2, 3 -> jumpToMyInfo(p1 as View?)
            4, 5, 6 -> toSignInPage(p1 as View?)
            7, 8 -> onLoginInfo(p1 as DataWrap<ApiLoginInfoBean?>?)
            9, 10 -> onPasswordChanged(p1 as Editable?)
            11 -> clearCache(p1 as View)
            12 -> openUserAgreement(p1 as View)
            13 -> openPrivacyPolicy(p1 as View)
            14 -> onApiError(p1 as Resource<*>)
            15 -> changeFavorite(p1 as View)
            16 -> onFirebaseToken(p1 as String?)
            else -> onFirebaseMessage(p1 as RemoteMessage?)
        }
        return Unit
    }

    private fun onApiError(event: Resource<*>) {
        // Restores the sign-in form after a failed request: loading is hidden, the main button is
        // shown (0 is View.VISIBLE) and the second button is removed (8 is View.GONE).
        val fragment = receiver as SignEmailFragment
        fragment.hideLoading()
        (fragment.bindingImpl.binding as FragmentSignEmailBinding).button.visibility = 0
        (fragment.bindingImpl.binding as FragmentSignEmailBinding).secondButton.visibility = 8
        val code = event.code
        // Code 210104 opens the verify-email screen with the typed email (an empty string when
        // none) and the server message instead of a toast; a null code falls through to the toast.
        if (code != null && code == 210104) {
            val ctx = fragment.requireContext()
            val email = fragment.emailValue?.toString() ?: ""
            val message = event.message
            Router.openVerifyEmail(2, ctx, email, message)
            return
        }
        // Any other error is shown as a TipToast bound to this fragment with the event's message.
        val toast = TipToast()
        toast.bindFragment(fragment)
        toast.buttonText = "error"
        toast.text = event.message
        toast.show()
    }

    private fun onUserInfo(event: Resource<*>) {
        // Refreshes only the bottom-navigation entries whose page class is MineFragment; with
        // pages Home, Device, Mine, position 2 is notified. Nothing happens if the adapter is
        // null.
        val fragment = receiver as MainFragment
        val pages = fragment.pageItems
        var index = 0
        val iter = pages.iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            // idx is read before the increment, so it equals the item's adapter position.
            val idx = index++
            val clazz = (item as MainPage).fgClass
            if (clazz == MineFragment::class.java) {
                val binding = fragment.bindingImpl.binding as FragmentMainBinding
                binding.bottomNavigation.adapter?.notifyItemChanged(idx)
            }
        }
    }

    private fun jumpToMyInfo(event: View?) {
        val mine = receiver as MineFragment
        mine.openMyInfo()
    }

    private fun toSignInPage(event: View?) {
        val mine = receiver as MineFragment
        // requireActivity throws if the fragment is no longer attached to an activity.
        val activity = mine.requireActivity()
        val uri = null
        ActivityNavigator.navigateTo(activity, uri)
    }

    private fun onLoginInfo(event: DataWrap<ApiLoginInfoBean?>?) {
        val helper = receiver as MqttHelperImpl
        val info = event?.data
        // A missing wrap or missing login data resets the retry count and tears the helper down;
        // present data leaves the helper untouched.
        if (info == null) {
            helper.retryCount = 0
            helper.destroy()
        }
    }

    private fun clearCache(event: View) {
        val settings = receiver as SettingsFragment
        val delegates = SettingsFragment.propertyDelegates
        val scope = settings.lifecycleScope
        // The refresh runs in the fragment's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed.
        scope.launch { RefreshItemsCoroutine(settings) }

        val ctx = settings.context
        // The click is tracked only while the fragment has a context.
        if (ctx != null) {
            CommonUtils.trackClickEvent(ctx, "settings_clearcache_click")
        }

        val loader = H5Loader.scope
        val filesDir = AppContext.getApplication().filesDir
        val path = common.util.CommonUtils.concatStrings(filesDir.path, "/devices_h5/")
        val dir = File(path)
        // The devices_h5 folder under the app's files directory is handed to DirectoryCleaner on
        // the app scope only when it exists and is a directory, so this work does not stop with
        // the fragment.
        if (dir.exists() && dir.isDirectory) {
            val commonScope = App.initLazy
            val appScope = TextViewHelper.getAppScope()
            AppUtils.launchDefault(appScope) { DirectoryCleaner(dir).run() }
        }
    }

    private fun openUserAgreement(event: View) {
        val helper = receiver as AgreementChecker
        val fragment = helper.view
        val hostActivity = fragment.requireActivity()
        val window = hostActivity.window
        val view = fragment.requireView()
        // Edge-to-edge is applied to the host window and fragment view before the page opens;
        // requireActivity and requireView throw if the fragment has no activity or view.
        BlufiConnector.applyEdgeToEdge(window, view)
        val context = event.context
        val settings = SessionManager2.getUserSettings()
        // The URL is read from the user_agreement entry of the user settings; without settings it
        // is null, and the page is still opened with that null URL.
        val url = if (settings != null) {
            ApiDictHelper.getNestedDictValue("user_agreement", "url", null, settings)
        } else null
        MediaCodecFactory.openH5Event(60, context, url, null)
    }

    private fun openPrivacyPolicy(event: View) {
        val helper = receiver as AgreementChecker
        val fragment = helper.view
        val hostActivity = fragment.requireActivity()
        val window = hostActivity.window
        val view = fragment.requireView()
        BlufiConnector.applyEdgeToEdge(window, view)
        val context = event.context
        val settings = SessionManager2.getUserSettings()
        val url = if (settings != null) {
            // Same flow as openUserAgreement, reading the URL under the pravicy_policy key.
            ApiDictHelper.getNestedDictValue("pravicy_policy", "url", null, settings)
        } else null
        MediaCodecFactory.openH5Event(60, context, url, null)
    }

    private fun onPasswordChanged(event: Editable?) {
        val fragment = receiver as NewPasswordFragment
        // Each text change is passed on to the fragment's input check.
        fragment.checkInput(event)
    }

    private fun changeFavorite(event: View) {
        (receiver as FavoritesImageView).onFavoriteClick(event)
    }

    private fun onFirebaseToken(event: String?) {
        val handler = receiver as FirebaseMessageHandler
        // Null or blank tokens are dropped; otherwise the token is posted paired with the source
        // name firebase.
        if (event != null && !event.isBlank()) {
            val pair = Pair("firebase", event)
            LiveDataUtils.setData(handler.tokenLazy.value, pair)
        }
    }

    private fun onFirebaseMessage(event: RemoteMessage?) {
        val handler = receiver as FirebaseMessageHandler
        if (event != null) {
            Logger2.log("on firebase msg: $event", null, null, 6)
            // Title and body come from the notification payload and are null for data-only
            // messages; the data map is set on the message posted to observers.
            val notification = event.notification
            val title = notification?.title
            val body = notification?.body
            val data = event.data
            val message = DorvitecMessage()
            message.title = title
            message.content = body
            message.data = data
            LiveDataUtils.setData(handler.messageLazy.value, message)
        }
    }

    private companion object {
        /**
         * Supplies the owner class recorded in the reference for the variant-only constructor.
         */
        fun ownerOf(variant: Int): Class<*> = when (variant) {
            1, 2, 3, 4, 5, 6 -> MineFragment::class.java
            14 -> SignEmailFragment::class.java
            else -> MainFragment::class.java
        }

        fun nameOf(variant: Int): String = when (variant) {
            1, 2, 3 -> "jumpToMyInfo"
            4, 5, 6 -> "toSignInPage"
            14 -> "onApiError"
            else -> "onUserInfo"
        }

        /**
         * Signatures are descriptor strings that match the names from nameOf for the same variant.
         */
        fun signatureOf(variant: Int): String = when (variant) {
            1, 2, 3 -> "jumpToMyInfo(Landroid/view/View;)V"
            4, 5, 6 -> "toSignInPage(Landroid/view/View;)V"
            14 -> "onApiError(Lcom/dorvitec/module/android/utils/StatusData;)V"
            else -> "onUserInfo(Lcom/dorvitec/module/android/utils/StatusData;)V"
        }
    }
}
