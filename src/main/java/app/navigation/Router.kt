/*
 * Router starts screens by packing arguments into a Bundle and launching FragmentContainerActivity
 * through ActivityNavigator, with the fragment class and that Bundle as extras. It also loads
 * notification settings from AppApi and stores them as strings through AppUtils. The getCached
 * readers parse those strings back with Gson, and isNotificationEnabled builds on the readers, so
 * they return nothing useful until a load has succeeded. The remaining helpers format temperatures
 * into a Measurement, delete EmojiSpans around a collapsed cursor, and size a TabLayout indicator.
 * The class itself also serves as an ExoPlayer timestamp parser, an HLS parser factory and a menu
 * callback.
 */
package app.navigation

import com.google.android.exoplayer2.upstream.ParsingLoadable.Parser
import com.google.android.exoplayer2.util.Util
import app.navigation.ActivityNavigator
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.view.View
import api.AppApi
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dorvitec.dorvitec.R
import com.dorvitec.api.bean.ApiNotificationSettingBean
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.second.SecondaryFragment
import com.dorvitec.ui.module.sign.GuideFragment
import com.dorvitec.ui.module.sign.SignInEmailFragment
import com.dorvitec.ui.module.sign.SignUpEmailFragment
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import app.core2.AppContext
import androidx.emoji2.text.EmojiSpan
import log.Logger2
import units.Measurement
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import app.settings.NotificationSettingBeanType
import app.settings.NotificationSettingDeviceListType
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import com.airbnb.lottie.value.Keyframe
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import android.view.inputmethod.InputConnection
import app.mqtt2.AppSettings
import app.analytics.util.AppUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlin.math.roundToInt
import kotlin.coroutines.cancellation.CancellationException

/**
 * As a MenuPresenter.Callback it opens no submenus and ignores menu closing. As a
 * HlsPlaylistParserFactory it hands out plain HlsPlaylistParser instances.
 */
open class Router(@JvmField val kind: Int) : Parser<Any>, HlsPlaylistParserFactory, MenuPresenter.Callback {

    /**
     * ARG_KEY_1 is always put as null here, and ARG_KEY_2 carries the optional activity string,
     * which defaults to null.
     */
    fun openSignInEmail(context: Context, activity: String? = null) {
        val args = Bundle().apply {
            putString(ARG_KEY_1, null)
            putString(ARG_KEY_2, activity)
        }
        // The target screen is chosen by the Class object stored under KEY_FRAGMENT_CLS_NAME, and
        // its arguments travel as a nested Bundle. Every launcher in this file repeats this
        // pattern.
        val intent = Intent(context, FragmentContainerActivity::class.java)
        intent.putExtra("KEY_FRAGMENT_CLS_NAME", SignInEmailFragment::class.java)
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", args)
        ActivityNavigator.startActivity(context, intent)
    }

    fun openVerifyEmailFor(
        context: Context, email: String, type: Int
    ) {
        // Moves type to the front to match openVerifyEmail's order and passes no password, so
        // ARG_KEY_3 arrives as null.
        openVerifyEmail(type, context, email, null)
    }

    /**
     * Moves the indicator horizontally between the two tabs' content bounds by offset and leaves
     * its top and bottom unchanged. For example, a start of 0..100, an end of 200..260 and an
     * offset of 0.5 give 100..180. A null view yields an empty RectF, so the indicator slides from
     * or toward x = 0.
     */
    fun updateIndicatorBounds(
        tabLayout: TabLayout, startView: View?, endView: View?, offset: Float, indicator: Drawable
    ) {
        val startBounds = getContentBounds(tabLayout, startView)
        val endBounds = getContentBounds(tabLayout, endView)
        indicator.setBounds(
            AnimationUtils.lerp(startBounds.left.toInt(), endBounds.left.toInt(), offset), indicator.bounds.top,
            AnimationUtils.lerp(startBounds.right.toInt(), endBounds.right.toInt(), offset), indicator.bounds.bottom
        )
    }

    override fun onCloseMenu(menu: MenuBuilder, closing: Boolean) {}

    override fun createPlaylistParser(playlist: HlsMultivariantPlaylist, previous: HlsMediaPlaylist?): Parser<HlsPlaylist> {
        // Builds the parser for a media playlist, with the multivariant playlist and the previous
        // snapshot as context.
        return HlsPlaylistParser(playlist, previous)
    }

    fun c(): Long {
        throw NoSuchElementException()
    }

    fun d() {}

    fun destroy() {}

    fun e(): Float {
        return 1.0f
    }

    fun f(canvas: Canvas?): Boolean {
        return true
    }

    fun g(): Long {
        // Uses the monotonic clock since boot, so changes to the wall clock don't affect it.
        return SystemClock.elapsedRealtime()
    }

    fun h(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    fun i(): Float {
        return 0.0f
    }

    fun isEmpty(): Boolean {
        return true
    }

    fun j(): Keyframe<*> {
        throw IllegalStateException("not implemented")
    }

    fun k(): Long {
        throw NoSuchElementException()
    }

    /**
     * The result is the xs:dateTime converted to epoch milliseconds and boxed as Any. A line in
     * any other format makes parseXsDateTime throw a ParserException, which is an IOException.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, inputStream: java.io.InputStream): Any {
        // Only the first line is read; an empty stream hands Util.parseXsDateTime a null.
        return Util.parseXsDateTime(BufferedReader(InputStreamReader(inputStream)).readLine())
    }

    fun m(enabled: Boolean): Router {
        return this
    }

    override fun createPlaylistParser(): Parser<HlsPlaylist> {
        // This parser has no multivariant playlist or previous snapshot for context.
        return HlsPlaylistParser()
    }

    fun next(): Boolean {
        return false
    }

    fun o(progress: Float): Boolean {
        return false
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    /**
     * The setting is fetched and cached before the device list is requested. If the list call then
     * fails, the setting cache keeps its new value, yet the result is still (null, null, message).
     */
    suspend fun loadNotificationSettings(): Triple<List<ApiNotificationSettingDeviceBean>?, ApiNotificationSettingBean?, String?> {
        return try {
            val setting = AppApi.getNotificationSetting()
            // Stored under the key that getCachedNotificationSetting parses with Gson, so the
            // string has to be readable as that type.
            AppUtils.saveValue(Logger2.toJson(setting), "notificationSettingCache")
            val list = AppApi.getNotificationSettingDeviceList()
            AppUtils.saveValue(Logger2.toJson(list), "notifySettingListCache")
            Triple(list, setting, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // The message can be null, so a caller cannot tell failure from success by the third
            // element alone.
            Triple(null, null, e.message)
        }
    }

    companion object {
        @JvmField
        var instance: Router? = null

        /**
         * The keys are shared by all launchers, but their value types differ per screen. ARG_KEY_1
         * is a String for the sign-in, sign-up and verify screens but a Boolean for the guide, so
         * each receiver must read it with the matching getter.
         */
        const val ARG_KEY_1 = "DORVITEC_PARAMS_1"

        const val ARG_KEY_2 = "DORVITEC_PARAMS_2"

        const val ARG_KEY_3 = "DORVITEC_PARAMS_3"

        const val ARG_KEY_BOOL = "isPreRelease"

        /**
         * other goes under ARG_KEY_3 as an Int, and preRelease goes under isPreRelease.
         */
        @JvmStatic
        fun openSecondaryFragment(
            context: Context,
            other: Int,
            activity1: String?,
            activity2: String?,
            preRelease: Boolean
        ) {
            val args = Bundle().apply {
                putString(ARG_KEY_1, activity1)
                putString(ARG_KEY_2, activity2)
                putInt(ARG_KEY_3, other)
                putBoolean(ARG_KEY_BOOL, preRelease)
            }
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", SecondaryFragment::class.java)
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", args)
            ActivityNavigator.startActivity(context, intent)
        }

        @JvmStatic
        fun openGuide(contextWrapper: ContextWrapper, hasCache: Boolean) {
            val args = Bundle().apply {
                putBoolean(ARG_KEY_1, hasCache)
            }
            val intent = Intent(contextWrapper, FragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", GuideFragment::class.java)
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", args)
            ActivityNavigator.startActivity(contextWrapper, intent)
        }

        @JvmStatic
        fun openSignUpEmail(context: Context, email: String?) {
            val args = Bundle().apply {
                putString(ARG_KEY_1, email)
            }
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", SignUpEmailFragment::class.java)
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", args)
            ActivityNavigator.startActivity(context, intent)
        }

        @JvmStatic
        fun openVerifyEmail(
            type: Int,
            context: Context,
            email: String,
            pwd: String?
        ) {
            val args = Bundle().apply {
                putString(ARG_KEY_1, email)
                putInt(ARG_KEY_2, type)
                putString(ARG_KEY_3, pwd)
            }
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", VerifyEmailFragment::class.java)
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", args)
            ActivityNavigator.startActivity(context, intent)
        }

        /**
         * Fetches the notification device list and the app-level setting and caches both; a
         * failure gives (null, null, its message).
         */
        @JvmStatic
        suspend fun fetchNotificationSettings(): Triple<List<ApiNotificationSettingDeviceBean>?, ApiNotificationSettingBean?, String?> =
            try {
                // Both requests finish before any cache write. If either one throws, neither cache
                // changes.
                val list = AppApi.getNotificationSettingDeviceList()
                val setting = AppApi.getNotificationSetting()
                AppUtils.saveValue(Logger2.serialize(list), "notifySettingListCache")
                // When the setting is null, its cache write is skipped, so the older cached value
                // stays readable.
                if (setting != null) AppUtils.saveValue(Logger2.serialize(setting), "notificationSettingCache")
                Triple(list, setting, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Throwable also catches Errors. A missing message becomes "", unlike
                // loadNotificationSettings, which can return null.
                Triple(null, null, e.message ?: "")
            }

        /**
         * 通知
         */
        @JvmStatic
        fun getCachedNotificationSetting(): ApiNotificationSettingBean? {
            // A missing key and an empty string both lead to null. Malformed JSON is not caught
            // here, so Gson's exception reaches the caller.
            val notificationSettingCache = AppUtils.getStoredString("notificationSettingCache", null)
            if (!notificationSettingCache.isNullOrEmpty()) {
                // The type field supplies the generic target Type that Gson needs to rebuild the
                // bean.
                val type = NotificationSettingBeanType().type
                return AppContext.getGson().fromJson(notificationSettingCache, type)
            }
            return null
        }

        @JvmStatic
        fun getCachedNotifySettingList(): List<ApiNotificationSettingDeviceBean> {
            // The default here is "" rather than null, but isNullOrEmpty treats both the same,
            // giving an empty list.
            val notifySettingListCache = AppUtils.getStoredString("notifySettingListCache", "")
            if (!notifySettingListCache.isNullOrEmpty()) {
                val type = NotificationSettingDeviceListType().type
                return AppContext.getGson().fromJson(notifySettingListCache, type)
            }
            return emptyList()
        }

        @JvmStatic
        fun isNotificationEnabled(deviceId: String?): Boolean {
            deviceId ?: return true
            val realSetting = getCachedNotificationSetting()
            if (realSetting != null) {
                if (!realSetting.deviceNotification) {
                    return false
                }
            }
            val settings = getCachedNotifySettingList()
            val notifySetting = settings.firstOrNull { it.deviceId == deviceId }

            return (notifySetting == null) || notifySetting.notificationSetting
        }

        @JvmOverloads
        @JvmStatic
        fun formatTemperature(
            temp: Double, isIntStep: Boolean = false,
            isFahrenheit: Boolean = AppSettings.isFahrenheit(),
            precision: Int = 0
        ): Measurement {
            val aTempUnit = if (isFahrenheit) {
                AppContext.getFormattedString(R.string.uint_fahrenheit)
            } else {
                AppContext.getFormattedString(R.string.unit_temp)
            }
            var aTemp = temp
            if (!isFahrenheit) {
                aTemp = (aTemp - 32) / 1.8
            }
            var result: Double = BigDecimal.valueOf(aTemp).setScale(
                precision,
                RoundingMode.HALF_UP
            ).toDouble()

            // Snaps to a multiple of 5 by keeping the remainder-free part and adding 5 when the
            // remainder is 3 or more. For example, 23 has remainder 3 and gives 28 - 3 = 25, while
            // 22 gives 22 - 2 = 20. Kotlin's % keeps the sign, so -7 gives -5.
            if (isIntStep) {
                val value = result.roundToInt()
                val modValue = value % 5
                val roundedValue = if (modValue >= 3) value + 5 else value
                result = (roundedValue - modValue).toDouble()
            }
            // The unit text is fixed at construction, and the rounded number is set afterwards.
            val measurement = Measurement(aTempUnit)
            measurement.value = result
            return measurement
        }

        /**
         * Deletes spans around the cursor position, within the range.
         *
         * @param fromCompletion true to count the offsets in code points instead of chars.
         * @param startOffset number of characters before the cursor to include
         * @param endOffset number of characters after the cursor to include
         * @return true, if there was at least one span removed.
         */
        @JvmStatic
        fun deleteSpansAround(
            batchEditor: InputConnection, editable: Editable?,
            startOffset: Int, endOffset: Int, fromCompletion: Boolean
        ): Boolean {
            if (editable == null || startOffset < 0 || endOffset < 0) {
                return false
            }

            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor qualifies. A missing selection or a highlighted range
            // removes nothing.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            if (fromCompletion) {
                // Walk back startOffset code points; -1 on a broken surrogate pair.
                var start = -1
                var remainingBefore = Math.max(startOffset, 0)
                if (selectionStart >= 0 && editable.length >= selectionStart && remainingBefore >= 0) {
                    // Stepping back over a low surrogate waits for its high surrogate before
                    // counting one code point. For example, with "a" plus a two-char emoji, the
                    // cursor at 3 and startOffset 1, index 2 is a low surrogate and index 1 is the
                    // high one, so start becomes 1.
                    var index = selectionStart
                    var waitingHighSurrogate = false
                    while (true) {
                        if (remainingBefore == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Running past index 0 clamps start to 0 when fewer code points exist
                            // than requested. A low surrogate at index 0 still waiting for its
                            // pair leaves start at -1.
                            if (!waitingHighSurrogate) {
                                start = 0
                            }
                            break
                        }
                        val ch = editable[index]
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(ch)) {
                                break
                            }
                            waitingHighSurrogate = false
                            remainingBefore--
                        } else if (!Character.isSurrogate(ch)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(ch)) {
                            break
                        } else {
                            waitingHighSurrogate = true
                        }
                    }
                }

                // Walk forward endOffset code points; -1 on a broken surrogate pair.
                var end = -1
                var remainingAfter = Math.max(endOffset, 0)
                val length = editable.length
                if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                    var index = selectionEnd
                    var waitingLowSurrogate = false
                    while (true) {
                        if (remainingAfter == 0) {
                            end = index
                            break
                        }
                        // Reaching the end of the text clamps end to length, unless a high
                        // surrogate is still waiting for its low surrogate.
                        if (index >= length) {
                            if (!waitingLowSurrogate) {
                                end = length
                            }
                            break
                        }
                        val ch = editable[index]
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(ch)) {
                                break
                            }
                            waitingLowSurrogate = false
                            remainingAfter--
                            index++
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--
                            index++
                        } else if (Character.isLowSurrogate(ch)) {
                            break
                        } else {
                            // A high surrogate is stepped over first, and the code point counts
                            // only once the following low surrogate is seen.
                            index++
                            waitingLowSurrogate = true
                        }
                    }
                }
                selectionStart = start
                selectionEnd = end

                // A broken surrogate pair on either side aborts the whole deletion.
                if (selectionStart == -1 || selectionEnd == -1) {
                    return false
                }
            } else {
                // Char mode simply clamps the widened range to 0..length, with no surrogate
                // checks.
                selectionStart = Math.max(selectionStart - startOffset, 0)
                selectionEnd = Math.min(selectionEnd + endOffset, editable.length)
            }

            // Only EmojiSpans overlapping the range count. Plain text in the range is left alone
            // when no such span is present.
            val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
            if (spans.isNullOrEmpty()) {
                return false
            }

            // Widens the range to cover each overlapping span completely, so no emoji is cut in
            // half. For example, a range of 5..6 and a span of 4..8 lead to deleting 4..8.
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                selectionStart = Math.min(spanStart, selectionStart)
                selectionEnd = Math.max(spanEnd, selectionEnd)
            }

            selectionStart = Math.max(selectionStart, 0)
            selectionEnd = Math.min(selectionEnd, editable.length)

            // Bracketing the delete lets the input method see it as a single edit.
            batchEditor.beginBatchEdit()
            editable.delete(selectionStart, selectionEnd)
            batchEditor.endBatchEdit()

            return true
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(url: String): HttpURLConnection {
            // The connection is wrapped for Firebase Performance timing, and connect() sends the
            // GET before returning. A URL whose connection is not an HttpURLConnection makes the
            // cast throw ClassCastException.
            val conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()

            return conn
        }

        @JvmStatic
        fun getContentBounds(tabLayout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            }
            // Content narrower than ViewUtils.dpToPx(view.context, 24) is widened to it, centred
            // horizontally on the view.
            if (!tabLayout.isTabIndicatorFullWidth && view is TabLayout.TabView) {
                // Only visible children count. The content extent is the union of their boxes, and
                // a tab with no visible children has width 0, so it gets the minimum width.
                val kids = (0 until view.childCount).map { view.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
                val contentWidth = (kids.maxOfOrNull { it.right } ?: 0) - (kids.minOfOrNull { it.left } ?: 0)
                val contentHeight = (kids.maxOfOrNull { it.bottom } ?: 0) - (kids.minOfOrNull { it.top } ?: 0)
                val minWidth = ViewUtils.dpToPx(view.context, 24).toInt()
                val width = if (contentWidth < minWidth) minWidth else contentWidth
                // The centre comes from the tab's own frame. For example, with a tab at 100..300,
                // content 40 wide and a 48px minimum, the result is 176..224.
                val centerX = (view.right + view.left) / 2
                val centerY = (view.bottom + view.top) / 2
                val halfWidth = width / 2
                val top = centerY - contentHeight / 2
                val bottom = centerY + contentHeight / 2
                return RectF(
                    (centerX - halfWidth).toFloat(), top.toFloat(),
                    (halfWidth + centerX).toFloat(), bottom.toFloat()
                )
            }
            // A full-width indicator, or a view that is not a TabView, uses the view's whole
            // frame.
            return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        }
    }
}
