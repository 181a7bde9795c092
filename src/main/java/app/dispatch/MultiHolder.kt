/*
 * Implements many unrelated callback and holder interfaces in one object, where kind decides what
 * target holds and how each method uses it. The secondary constructors build the target for a
 * kind: platform audio attributes for 0, a ContentInfo.Builder for 17, and an 8-byte buffer, an
 * async main-looper Handler or a deque for int kinds 13, 23 and 10. They also build a cached
 * thread pool for 21 and bottom-sheet bindings for 19 and 16. Most methods cast target to the one
 * type they expect, so a holder should receive only the callbacks that fit its kind; a mismatched
 * cast fails with ClassCastException. The pairing callbacks branch on kinds 24, 25 and 26 to reach
 * the matching fragment.
 */
package app.dispatch

import com.dorvitec.dorvitec.R
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.load.Option
import com.google.android.exoplayer2.audio.AudioAttributes as ExoAudioAttributes
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.util.SntpClient
import com.google.android.exoplayer2.util.Util
import com.google.common.util.concurrent.SettableFuture
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import android.content.ClipData
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import selsaria.SelsariaStateCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.module.android.widget.BaseLinearLayout
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetDarkBinding
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetDarkPaddingBinding
import com.dorvitec.dorvitec.databinding.FragmentCurrentPasswordBinding
import com.dorvitec.ui.common.fragment.TimePickerNoteFragment
import com.dorvitec.ui.module.account.CurrentPasswordFragment
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import app.pairing.selsaria.TrustResultHandler
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment
import app.dalronix.btDisconnectErrorCoroutine
import coroutine.ScopeLauncher.launch as launchSafely
import form.InputStateDefaults
import log.logDebug
import model.InputResult
import picker.OnValueSelectedListener
import app.support.getStringRes
import ui.dialog2.BottomSheetHolder
import ui.InputView
import ui.dialog.BaseBottomSheetFragment
import validate.InputStateListener

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ConcurrentModificationException
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

/**
 * Shared holder whose behaviour depends on [kind], which selects how [target] is used.
 */
class MultiHolder(var target: Any?, val kind: Int) : InputStateListener, Callback, Loader.Callback<Loader.Loadable>, BottomSheetHolder,
    SelsariaStateCallback, OnApplyWindowInsetsListener, Option.CacheKeyUpdater<Any>, OnValueSelectedListener {

    /**
     * Kind 0. Content type, flags and usage are always set; the two extra fields are copied only
     * when Util.SDK_INT is at least 29 and 32 respectively.
     */
    constructor(i: ExoAudioAttributes) : this(
        kotlin.run {
            val builder = AudioAttributes.Builder().setContentType(i.contentType).setFlags(i.flags).setUsage(i.usage)
            if (Util.SDK_INT >= 29) {
                builder.setAllowedCapturePolicy(i.allowedCapturePolicy)
            }
            if (Util.SDK_INT >= 32) {
                builder.setSpatializationBehavior(i.spatializationBehavior)
            }
            builder.build()
        },
        0,
    )

    /**
     * Kind 17: clip data and the int source go into a ContentInfo.Builder, which p, r and
     * setExtras then change and d finally builds.
     */
    constructor(data: ClipData, i: Int) : this(ContentInfo.Builder(data, i), 17)
    constructor(i: Int) : this(
        when (i) {
            // Kind 13: exactly eight bytes, room for one Long, reused by every update call.
            13 -> ByteBuffer.allocate(8)
            5 -> null
            23 -> {
                // Async handler on the main looper; before API 28 the hidden constructor is used via reflection.
                val mainLooper = Looper.getMainLooper()
                if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(mainLooper)
                } else {
                    // Access or lookup failures fall back to a plain Handler on the main looper,
                    // which is not async.
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType,
                        ).newInstance(mainLooper, null, java.lang.Boolean.TRUE)
                    } catch (e: IllegalAccessException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // Exceptions thrown by the constructor itself arrive wrapped; runtime
                        // exceptions and errors are rethrown unchanged and anything else is
                        // wrapped in a RuntimeException.
                        val th = e.cause
                        if (th is RuntimeException) {
                            throw th
                        }
                        if (th is Error) {
                            throw th
                        }
                        throw RuntimeException(th)
                    }
                }
            }
            10 -> ArrayDeque<Any>()
            // The library's own default target has no public form; unlisted kinds start empty.
            else -> null
        },
        i,
    )

    /**
     * Kind 21: no core threads, no thread limit, a 60-second idle timeout and a queue that stores
     * nothing, so each task goes to an idle thread or starts a new one, and idle threads end after
     * a minute.
     */
    constructor(threadFactory: ThreadFactory) : this(
        ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory,
        ),
        21,
    )

    /**
     * Kind 19 holds the plain dark binding; root, getFragmentContainer and getBottomSpace read it
     * for every kind but 16, so other kinds fail their casts there.
     */
    constructor(vb: DialogDorvitecBottomSheetDarkBinding) : this(vb, 19)

    constructor(vb: DialogDorvitecBottomSheetDarkPaddingBinding) : this(vb, 16)

    /**
     * Cancelled loads are not reported to the initialization callback.
     */
    override fun onLoadCanceled(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {}

    /**
     * While input is invalid, the commit button of the CurrentPasswordFragment in target is
     * disabled after the default handling; onInputValid re-enables it.
     */
    override fun onInputInvalid(view: InputView, data: InputResult) {
        InputStateDefaults.onInputInvalid(view, data)
        ((target as CurrentPasswordFragment).bindingImpl.binding as FragmentCurrentPasswordBinding).btCommit.isEnabled = false
    }

    override fun getFragmentContainer(): FragmentContainerView {
        return if (kind == 16) {
            (target as DialogDorvitecBottomSheetDarkPaddingBinding).fcv
        } else {
            (target as DialogDorvitecBottomSheetDarkBinding).fcv
        }
    }

    /**
     * The padding binding of kind 16 has no bottom space; any other kind casts to the non-padding
     * binding.
     */
    override fun getBottomSpace(): Space? {
        return if (kind == 16) {
            null
        } else {
            (target as DialogDorvitecBottomSheetDarkBinding).bottomSpace
        }
    }

    /**
     * Moves the pager held in target to one page before the current item of the view passed in,
     * animated, and only while user input is enabled on target; a null view throws, and true is
     * returned whether or not the page changed.
     */
    fun b(view: View?): Boolean {
        val position = (view as ViewPager2?)!!.currentItem - 1
        val view2 = target as ViewPager2
        if (view2.isUserInputEnabled) {
            view2.setCurrentItem(position, true)
        }
        return true
    }

    fun c(): Any {
        return this
    }

    /**
     * Builds the kind 17 builder as it stands into a platform ContentInfo and wraps it in the
     * compat type.
     */
    fun d(): ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    override fun onSelsariaError(onSelsariaError: Int) {
        // Kind 25 reports to the pairing fragment, kind 26 to the Wi-Fi search fragment (the
        // password page, kind 24, takes only a dropped link: see onConnectionChanged).
        if (kind == 25) {
            val fragment = target as BtConnectingV2Fragment
            logDebug("Pair 是否连接 onSelsariaError = $onSelsariaError", fragment.logTag)
            // Example: error 7 gives the log code A3003-7 and the shown text as the disconnect
            // message followed by (A7).
            val stringBuilder = StringBuilder("A3003-")
            stringBuilder.append(onSelsariaError)
            val stringBuilder2 = stringBuilder.toString()
            val message = getStringRes(R.string.pair_error_disconnect)
            val stringBuilder3 = message + " (A" + onSelsariaError + ')'
            fragment.postLog(ApiLogPrintBean(stringBuilder2, null, message, fragment.sn), stringBuilder2, stringBuilder3, false)
        } else if (kind == 26) {
            logDebug("Search 是否连接 onSelsariaError = $onSelsariaError", "SelsariaDevice_SearchWifiV2")
            val searchWifiV2Fragment = target as SearchWifiV2Fragment
            searchWifiV2Fragment.finishConnect(false)
        }
    }

    /**
     * For a target that is an SntpClient.InitializationCallback, this, onLoadError and
     * onLoadCanceled form the loader callbacks, reporting each finished load as success or
     * failure.
     */
    override fun onLoadCompleted(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val dVar = target as SntpClient.InitializationCallback
        var z = false
        // The flag is read under the same lock as its writer. When it is false this reports the
        // same failure as onLoadError.
        z = SntpClient.isInitialized()
        if (!z) {
            val error = IOException(ConcurrentModificationException())
            dVar.onInitializationFailed(error)
        } else {
            dVar.onInitialized()
        }
    }

    /**
     * Kind 13 cache-key step: the key bytes are hashed, then the Long value as eight big-endian
     * bytes written into the shared buffer. The lock and the rewind to position 0 make concurrent
     * calls on this holder take turns, and each write fills the same eight bytes. A value that is
     * not a Long throws ClassCastException.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
        val longValue = value as Long
        messageDigest!!.update(keyBytes)
        synchronized(target as ByteBuffer) {
            ((target as ByteBuffer) as Buffer).position(0)
            (target as ByteBuffer)!!.putLong(longValue)
            messageDigest!!.update((target as ByteBuffer)!!.array())
        }
    }

    /**
     * Same kind choice as getFragmentContainer: 16 reads the padding binding, anything else the
     * plain one.
     */
    override val root: BaseLinearLayout get() {
        return if (kind == 16) {
            (target as DialogDorvitecBottomSheetDarkPaddingBinding).root
        } else {
            (target as DialogDorvitecBottomSheetDarkBinding).root
        }
    }

    /**
     * Kind 25 hands the result to the pairing fragment inside its lifecycle scope. Kind 26 acts
     * only once the search fragment is initialized: failure ends the connection attempt, success
     * requests the Wi-Fi list.
     */
    override fun onConfigureResult(b: Boolean, code: Int?, message: String?) {
        if (kind == 25) {
            val fragment = target as BtConnectingV2Fragment
            launchSafely(fragment.lifecycleScope) {
                fragment.handleConfigureResult(b, code, message)
            }
        } else if (kind == 26) {
            val searchWifiV2Fragment = target as SearchWifiV2Fragment
            if (searchWifiV2Fragment.initialized) {
                if (!b) {
                    searchWifiV2Fragment.finishConnect(false)
                } else {
                    searchWifiV2Fragment.requestWifiList()
                }
            }
        }
    }

    override fun onInputValid(view: InputView, data: InputResult) {
        InputStateDefaults.onInputValid(view, data)
        ((target as CurrentPasswordFragment).bindingImpl.binding as FragmentCurrentPasswordBinding).btCommit.isEnabled = true
    }

    /**
     * Kind 25 logs A3002 for a dropped link unless i is 133; a restored link is only logged.
     */
    override fun onConnectionChanged(i: Int, b: Boolean) {
        if (kind == 25) {
            val fragment = target as BtConnectingV2Fragment
            logDebug("Pair 1 是否连接 = $b", fragment.logTag)
            if (!b && i != 133) {
                val g = getStringRes(R.string.pair_error_disconnect)
                fragment.postLog(ApiLogPrintBean("A3002", null, g, fragment.sn), "A3002", g, false)
            }
        } else if (kind == 24) {
            // The Wi-Fi password page: a dropped link shows its own disconnect error.
            if (!b) btDisconnectErrorCoroutine(target as BtInputWifiV2Fragment)
        } else {
            // Every kind other than 24 and 25 is treated as the search fragment here. On a drop
            // the device is closed in the lifecycle scope, and finishConnect(false) is called
            // without waiting for that close.
            logDebug("Search 1 是否连接 = $b", "SelsariaDevice_SearchWifiV2")
            if (!b) {
                val searchWifiV2Fragment = target as SearchWifiV2Fragment
                launchSafely(searchWifiV2Fragment.lifecycleScope) {
                    searchWifiV2Fragment.selsariaDevice?.close(null)
                }
                searchWifiV2Fragment.finishConnect(false)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            // Kind 12 moves the bottom inset into bottom padding, keeps the other paddings, and
            // returns WindowInsetsCompat.CONSUMED instead of the incoming insets.
            12 -> {
                val impl: WindowInsetsCompat = insets!!
                val bottom: Int = impl.getInsets(2).bottom
                val top: Int = impl.getInsets(1).top
                val contentView = (target as BaseBottomSheetFragment).view
                if (contentView != null) {
                    contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, bottom)
                }
                WindowInsetsCompat.CONSUMED
            }
            else -> {
                // The dialog's edge-to-edge callback is private to the library, which installs it
                // itself; the insets pass through unchanged.
                insets!!
            }
        }
    }


    /**
     * The selected value is ignored; any selection refreshes the fragment's note inside its
     * lifecycle scope.
     */
    override fun onValueSelected(b: Int) {
        val fragment = target as TimePickerNoteFragment
        fragment.lifecycleScope.launch {
            fragment.refreshNote()
        }
    }

    override fun onFailure(call: Call, iOException: IOException) {
        val future = target as SettableFuture<Any?>
        // The future completes only once, so whichever of failure or response arrives first wins.
        future.setException(Objects.requireNonNull(iOException))
    }

    override fun onResponse(call: Call, response: Response) {
        val future = target as SettableFuture<Any?>
        // The Response itself completes the future, leaving its body to whoever reads the result.
        future.set(response)
    }

    /**
     * Link URI, flags and extras all go to the same kind 17 builder, so they must be set before d
     * builds it.
     */
    fun p(uri: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(
            uri,
        )
    }

    /**
     * Kind 25 ignores results once the fragment's pairing has finished; kind 26 reacts only to a
     * failure on an initialized fragment; other kinds do nothing.
     */
    override fun onSecurityResult(b: Boolean) {
        if (kind == 25) {
            val fragment = target as BtConnectingV2Fragment
            if (!fragment.pairingFinished) {
                fragment.lifecycleScope.launch {
                    fragment.handleSecurityResult(b)
                }
            }
        } else if (kind == 26) {
            logDebug("Search 2 是否连接 onSecurity = $b", "SelsariaDevice_SearchWifiV2")
            val searchWifiV2Fragment = target as SearchWifiV2Fragment
            if (searchWifiV2Fragment.initialized && !b) {
                searchWifiV2Fragment.finishConnect(false)
            }
        }
    }

    /**
     * Kind 25 runs a TrustResultHandler in the pairing fragment's scope; every other kind feeds
     * the outcome to onSecurityResult, so kind 26 applies its rules and the rest do nothing.
     */
    override fun onTrustResult(isSuc: Boolean, code: Int?, orgFrom: String?) {
        if (kind == 25) {
            val fragment = target as BtConnectingV2Fragment
            fragment.lifecycleScope.launch {
                TrustResultHandler(isSuc, fragment, code, orgFrom).execute()
            }
        } else {
            onSecurityResult(isSuc)
        }
    }

    /**
     * A null target makes this a no-op through the ?. call.
     */
    fun r(i: Int) {
        (target as ContentInfo.Builder?)?.setFlags(i)
    }

    /**
     * Hides the keyboard using the window token of the view held in target; a null target does
     * nothing.
     */
    fun hide() {
        val view = target as View?
        if (view !== null) {
            (view.context!!.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                view!!.windowToken,
                0,
            )
        }
    }

    fun setExtras(bundle: Bundle?) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    /**
     * After the default handling, the password is submitted inside the fragment's lifecycle scope,
     * so the submission is cancelled if that scope ends.
     */
    override fun onInputDone(view: InputView, data: InputResult) {
        InputStateDefaults.onInputDone(view, data)
        val fragment = target as CurrentPasswordFragment
        fragment.lifecycleScope.launch {
            fragment.submitPassword()
        }
    }

    fun unregister() { /* no-op */
    }

    /**
     * Chooses the view to receive the keyboard: a text editor, or any view in edit mode, requests
     * focus and is used itself; otherwise the focused view in the hierarchy is used, falling back
     * to the content root.
     */
    fun show() {
        val view = target as View?
        if (view !== null) {
            var focus: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focus = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focus = view
            }
            if (focus == null) {
                focus = view.rootView.findViewById(android.R.id.content)
            }
            // The request is made only with window focus and is posted, so it runs later on the
            // view's message queue rather than during this call.
            if (focus != null && focus.hasWindowFocus()) {
                focus.let { v -> v.post { (v.context.getSystemService("input_method") as InputMethodManager).showSoftInput(v, 0) } }
            }
        }
    }

    override fun onLoadError(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, iOException: IOException, errorCount: Int): Loader.LoadErrorAction {
        // Any load error is reported to the callback, and DONT_RETRY is returned whatever
        // errorCount is.
        (target as SntpClient.InitializationCallback).onInitializationFailed(iOException)
        return Loader.DONT_RETRY
    }

    companion object {
        /**
         * Kind 20: target is a platform CollectionItemInfo for the given cell, with the heading
         * flag always false and selected passed last.
         */
        @JvmStatic
        fun collectionItemInfo(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): MultiHolder {
            return MultiHolder(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
                20,
            )
        }
    }

}
