/*
 * Static helpers shared across the app, kept in the companion object of an abstract class whose
 * four callback hooks are left to subclasses. They turn values into Android Bundles by their
 * runtime type, build a Glide module by reflection, format trace durations, resolve drawables
 * through a vector-capable path with a plain-resources fallback, and route actions sent by H5 web
 * pages to native screens. Persistent settings go through the app's mmkv store, with Gson JSON for
 * types the store cannot hold directly. The jump helpers share lastJumpMask and lastJumpTime, so a
 * repeated navigation with the same mask inside a time window is dropped, and validateTopic checks
 * MQTT topic strings.
 */
package app.analytics.util

import com.dorvitec.dorvitec.R
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.Trace
import android.util.Log
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.core2.AppContext
import app.core2.DebugFlags
import selsaria.SelsariaPayload
import app.picker.RegionPicker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata.SeekTable
import app.notification.Callback
import callbacks.PickerCallback
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiUserSettingBean
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentMainBinding
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.main.MainFragment
import androidx.core.content.ContextCompat
import navigation.FragmentContainerLauncher
import androidx.activity.result.contract.ActivityResultContract
import contracts.ResultContractImpl
import app.core.ActivityResultHolder
import app.core.ActivityTracker
import dialogs.DialogCallbacks
import com.dorvitec.ui.module.sign.GuideFragment
import app.h5.HomeFragment2
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URLDecoder
import java.util.Arrays
import keys.JumpKeys
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.media.MediaCodecFactory
import log.Logger2
import mediautil.ByteReader
import app.navigation.ActivityNavigator
import ui.FragmentUtils
import com.dorvitec.ui.module.setting.NotificationListFragment
import region.CountryRules
import app.mqtt2.AppSettings
import session.DeviceJumpAction
import app.mqtt2.BluetoothSettingsAction
import app.mqtt2.saveUserSetting
import app.mqtt2.SessionManager2
import app.support.CommonUtils
import app.support.TextViewHelper
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.concurrent.TaskQueue
import theming.ThemeWrapper

/**
 * Abstract only for the four hooks below; every companion member is reached through the class name
 * and needs no instance.
 */
abstract class AppUtils {
    /**
     * Each hook has no default body, so a concrete subclass must implement all four; nothing in
     * the companion object calls them.
     */
    abstract fun onFontApplied(typeface: Typeface, bold: Boolean)
    abstract fun onPayloadReceived(payload: SelsariaPayload)
    abstract fun onError(error: Throwable)
    abstract fun onStatusChanged(status: Int)

    companion object {
        // Mutable and nullable, so callers may replace or clear the event name at runtime; it
        // starts as "iot_click".
        var clickEventName: String? = "iot_click"

        // Loads the named class, calls its no-argument constructor and returns the instance only
        // if it is an OkHttpGlideModule. A missing class becomes IllegalArgumentException; every
        // construction failure and a wrong result type become RuntimeException, with the
        // reflective cause attached where there is one.
        fun createGlideModule(glideModuleClassName: String): OkHttpGlideModule {
            val clazz: Class<*>
            try {
                clazz = Class.forName(glideModuleClassName)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any
            try {
                // Needs a declared no-argument constructor; a class with only parameterised
                // constructors ends in NoSuchMethodException, and an exception thrown inside the
                // constructor arrives wrapped as InvocationTargetException.
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                // throwModuleError returns Nothing, so the compiler knows every catch branch ends
                // here and module is definitely assigned once control passes the try.
                throwModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwModuleError(clazz, e)
            }
            // A class that loads and builds but is not an OkHttpGlideModule is rejected here; the
            // message shows the instance's toString.
            if (module !is OkHttpGlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            }
            return module
        }

        // Declared as Nothing so the catch branches in createGlideModule can end without assigning
        // module.
        fun throwModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e)
        }
        /**
         * Put a value in a bundle, inferring the value type.
         */
        fun putBundleValue(bundle: Bundle, key: String?, value: Any?) {
            // String is matched before CharSequence, so a String goes to putString, not
            // putCharSequence. This method has no Parcelable or Serializable branch, unlike
            // toBundle, so such values, and an Array<Int> too, reach the final else and throw.
            when (value) {
                // The key is still present afterwards, so containsKey reports true and the read
                // value is null.
                null -> bundle.putString(key, null) // Any nullable type will suffice.
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is Array<*> -> {
                    // componentType is the array's runtime element class, not its declared type:
                    // arrayOf<Any>("a") has component Object, matches neither check below and
                    // throws even though it holds only strings.
                    val valueType = value::class.java.componentType!!
                    when {
                        // String must be tested before CharSequence because String is itself a
                        // CharSequence; swapping the two would store string arrays as CharSequence
                        // arrays.
                        String::class.java.isAssignableFrom(valueType) -> {
                            @Suppress("UNCHECKED_CAST") // Checked by reflection.
                            bundle.putStringArray(key, value as Array<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(valueType) -> {
                            @Suppress("UNCHECKED_CAST") // Checked by reflection.
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        else -> {
                            // canonicalName is null for anonymous and local classes, so the
                            // message can read "null" for them.
                            val valueTypeCanonicalName = valueType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $valueTypeCanonicalName")
                        }
                    }
                }
                is List<*> -> throw IllegalArgumentException("Illegal value type List please use Array.")
                is Bundle -> bundle.putBundle(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Short -> bundle.putShort(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                else -> {
                    // The message names the runtime class, so a java.util.Date value reports
                    // "Illegal value type java.util.Date".
                    val valueCanonicalName = value!!::class.java.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueCanonicalName ")
                }
            }
        }

        /**
         * Returns a new bundle created from [pairs].
         */
        fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
            // The capacity is pre-sized to the pair count; with duplicate keys the later pair
            // overwrites the earlier one.
            val bundle = Bundle(pairs.size)
            for ((key, value) in pairs) {
                // Branch order decides the stored form: Parcelable is tested before the
                // Serializable fallback, so an object implementing both is stored as a parcelable,
                // and arrays are handled before Serializable because every array is Serializable.
                when (value) {
                    null -> bundle.putString(key, null) // Any nullable type will suffice.
                    // Scalars
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    // References
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    // Scalar arrays
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    // Reference arrays
                    is Array<*> -> {
                        // Uses the runtime element class: an Array<Bundle> has component Bundle,
                        // which is Parcelable, so it goes to putParcelableArray.
                        val componentType = value::class.java.componentType!!
                        when {
                            // Parcelable is tested first, so an array whose element class is both
                            // Parcelable and Serializable is stored as a parcelable array.
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            }
                            String::class.java.isAssignableFrom(componentType) -> {
                                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                                bundle.putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            // Element classes outside the three types above but Serializable keep
                            // the whole array as one serializable value; an Array<Int> has
                            // component java.lang.Integer and lands here.
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putSerializable(key, value)
                            }
                            else -> {
                                // Reached for element classes that are none of Parcelable, String,
                                // CharSequence or Serializable; the message names both the element
                                // type and the key.
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }
                    // Last resort. Also we must check this after Array<*> as all arrays are
                    // serializable.
                    is Serializable -> bundle.putSerializable(key, value)
                    else -> {
                        // Reached only by values that matched no branch above; IBinder, Size and
                        // SizeF each get their own setter, and anything else throws naming its
                        // class and key.
                        if (value is IBinder) {
                            bundle.putBinder(key, value)
                        } else if (value is Size) {
                            bundle.putSize(key, value)
                        } else if (value is SizeF) {
                            bundle.putSizeF(key, value)
                        } else {
                            throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
                        }
                    }
                }
            }
            return bundle
        }


        fun beginTraceSection(sectionName: String) {
            // Trace.beginSection throws IllegalArgumentException for names longer than 127
            // characters, so a 200-character name is cut to its first 127. Each call must be
            // matched by Trace.endSection on the same thread.
            Trace.beginSection(sectionName.take(127))
        }

        fun logMessage(event: Task, target: TaskQueue, sType: String) {
            // Logged at FINE level, so it shows only when that logger is enabled; %-22s
            // left-aligns sType in 22 columns, so "scheduled" (9 characters) is followed by 13
            // spaces before the colon and task names line up.
            TaskRunner.logger.fine("$target ${String.format("%-22s", sType).toString()}: ${event.name}")
        }

        // Ties a launcher built on ResultContractImpl(3) to the fragment's own lifecycle, through
        // createResultLauncher.
        fun <T : BaseBindingFragment<*>> T.registerBindingResult() =
            createResultLauncher(
                lifecycle = lifecycle,
                resultContract = ResultContractImpl(3)
            )

        // The JVM name avoids a clash with the registerFragmentResult(fragment) member further
        // down, which compiles to the same signature, a Fragment parameter returning
        // ActivityResultHolder; Java callers see this one as registerPermissionResult.
        @JvmName("registerPermissionResult")
        fun Fragment.registerFragmentResult() =
            createResultLauncher(
                lifecycle = lifecycle,
                resultContract = ResultContractImpl(2)
            )

        // The holder is registered as an observer before it is returned, so it receives the
        // owner's lifecycle events from then on; LifecycleRegistry requires addObserver to run on
        // the main thread.
        fun createResultLauncher(lifecycle: Lifecycle, resultContract: ActivityResultContract<Any?, Any?>): ActivityResultHolder {
            val holder = ActivityResultHolder(resultContract)
            lifecycle.addObserver(holder)
            return holder
        }

        /**
         * The launcher of [registerFragmentResult] for [fragment]: it asks for a permission given its
         * name and starts an activity given an Intent, each for its result.
         */
        fun registerFragmentResult(fragment: Fragment): ActivityResultHolder = fragment.registerFragmentResult()

        /** The same kind of launcher, for a binding page's navigation to another page for a result. */
        fun registerBindingResult(fragment: Fragment): ActivityResultHolder = registerFragmentResult(fragment)

        /**
         * Throws if a provider method returned null.
         */
        fun checkNotNullProvision(obj: Any?) {
            // Any non-null value returns with no effect; only null throws.
            if (obj == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Returns true if two objects that may be null are equal.
         */
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            // Identity covers both-null and same-instance cases before equals runs; a != null
            // guards the equals call. Example: (null, null) is true by identity, (null, "x") is
            // false, and two equal but distinct strings are true through equals.
            return a === b || a != null && a == b
        }

        // Rounds a nanosecond count to the nearest µs, ms or s and right-aligns it in six columns.
        // Thresholds sit at 999.5 of the smaller unit, so a value that would round to 1000 moves
        // to the next unit: 999400 ns gives "999 µs" and 999600 ns gives "  1 ms".
        fun formatDuration(ns: Long): String {
            // Integer division truncates toward zero, so half a unit is added to positive values
            // and subtracted from negative ones to round to nearest: 1234567 ns gives (1234567 +
            // 500000) / 1000000 = 1, "  1 ms", and -1500 ns gives (-1500 - 500) / 1000 = -2, " -2
            // µs". Seconds carry a trailing space so "s " is as wide as "ms" and "µs".
            return String.format(
                "%6s",
                if (ns <= -999500000) { // -999.5ms
                    "${(ns - 500000000) / 1000000000} s "
                } else if (ns <= -999500) { // -999.5us
                    "${(ns - 500000) / 1000000} ms"
                } else if (ns <= 0) {
                    "${(ns - 500) / 1000} \u00b5s"
                } else if (ns < 999500) { // 999.5us
                    "${(ns + 500) / 1000} \u00b5s"
                } else if (ns < 999500000) { // 999.5ms
                    "${(ns + 500000) / 1000000} ms"
                } else {
                    "${(ns + 500000000) / 1000000000} s "
                }

            )
        }

        // Returns null for a null drawable and for any type other than the two color drawables;
        // ColorStateListDrawable exists only from API 29, hence the version check before the type
        // test.
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            } else if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return (drawable as ColorStateListDrawable).colorStateList
            }
            return null
        }

        // Volatile so that a flag cleared on one thread after a NoClassDefFoundError is seen by
        // others; once false, getDrawableCompat skips the vector path, and nothing in this class
        // sets it back to true.
        @Volatile
        var appCompatDrawableEnabled = true

        // Tries the vector-capable loader on appContext first, then falls back to plain
        // Resources.getDrawable. A NoClassDefFoundError disables the vector path for later calls,
        // NotFoundException falls through to the plain load, and IllegalStateException is rethrown
        // for the app's own package or retried through ContextCompat for another package.
        fun getDrawableCompat(context: Context, appContext: Context, id: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (appCompatDrawableEnabled) {
                    return loadVectorDrawable(appContext, id, theme)
                }
            } catch (e: NoClassDefFoundError) {
                // Turning the flag off here means later calls go straight to the plain-resources
                // load instead of failing the same way again.
                appCompatDrawableEnabled = false
            } catch (e: IllegalStateException) {
                // context serves only this package-name comparison; every drawable is loaded from
                // appContext.
                return if (context.packageName == appContext.packageName) {
                    // Only catch this for contexts from other applications
                    throw e
                } else {
                    // For other app Contexts, try going through the context helper.
                    ContextCompat.getDrawable(appContext, id)
                }
            } catch (e: Resources.NotFoundException) {
                // Fall back to the plain resources below
            }

            // A null theme resolves theme attributes against appContext's own theme;
            // Resources.getDrawable throws NotFoundException when id names no drawable.
            val resolvedTheme = theme ?: appContext.theme
            return appContext.resources.getDrawable(id, resolvedTheme)
        }

        // With a theme, the context is wrapped so that the override theme and its resources'
        // configuration apply to the lookup; with a null theme the context is used unchanged.
        fun loadVectorDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            var themedContext: Context = context
            if (theme != null) {
                val wrapper = ThemeWrapper(context)
                wrapper.themeOverride = theme
                // Applying the theme's resource configuration keeps qualifier-based resources,
                // such as night mode or density, consistent with the override theme.
                wrapper.applyConfiguration(theme.resources.configuration)
                themedContext = wrapper
            }
            return CommonUtils.getDrawableCompat(themedContext, resId)
        }

        /**
         * Runs the action that an H5 page asked for; returns whether it was handled.
         */
        fun handleH5Action(
            fragment: DorvitecWebViewExFragment?,
            action: String?,
            uri: Uri,
            bluetoothRequest: Callback?
        ): Boolean {
            // Falls back to the application context when there is no fragment or the fragment
            // returns no context, so the branches that need only a context still work without a
            // page.
            val context: Context = fragment?.context ?: AppContext.application
            // A null action is reported as not handled before any lookup.
            if (action == null) {
                return false
            }
            // Branches that leave the when without their own return end at the final return true
            // and so report the action as handled even when nothing ran, for example "6" with a
            // null fragment, "3" with a blank url, or "18" without a fragment.
            when (action) {
                "6" -> {
                    if (fragment != null) {
                        // A logged-out session opens the guide screen from the fragment's host
                        // activity and returns at once; a logged-in session launches feedback with
                        // the fragment's activityHelper.
                        if (!SessionManager2.isLoggedIn() && (action == "6" || action == "11")) {
                            if (!SessionManager2.isLoggedIn()) {
                                GuideFragment.start(FragmentUtils.hostActivity(fragment), false)
                                return true
                            }
                        } else {
                            MediaCodecFactory.launchFeedback(fragment, fragment.activityHelper)
                        }
                    }
                }
                "7" -> {
                    uri.getQueryParameter("id")
                    // Close everything except the main screen
                    for (activity in ActivityTracker.activities.toList()) {
                        if (activity is FragmentContainerActivity && activity.getFragmentClass() == MainFragment::class.java) {
                            continue
                        }
                        activity.finish()
                    }
                    // finish() does not remove activities from the tracker at once, so this pass
                    // reads the live list and acts only on hosts of MainFragment.
                    val activities = ActivityTracker.activities
                    val lastActivity = activities.lastOrNull()
                    for (activity in activities) {
                        if (activity is FragmentContainerActivity && activity.getFragmentClass() == MainFragment::class.java) {
                            for (child in activity.supportFragmentManager.fragments) {
                                if (child is MainFragment) {
                                    val tabItems = child.pageItems
                                    // Selects every tab whose fragment class is HomeFragment2
                                    // without a smooth scroll; if several tabs match, the last one
                                    // wins.
                                    for (index in 0 until tabItems.size) {
                                        if (tabItems[index].fgClass == HomeFragment2::class.java) {
                                            (child.bindingImpl.getBinding() as FragmentMainBinding).viewPage.setCurrentItem(index, false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                "-1" -> {
                    // A missing dismiss parameter becomes an empty string rather than null before
                    // it reaches handleDismiss.
                    val dismiss = uri.getQueryParameter("dismiss") ?: ""
                    if (fragment != null) {
                        fragment.handleDismiss(dismiss)
                        return true
                    }
                }
                "-2" -> {
                    // Logged and reported as not handled, leaving the caller to act on it.
                    Logger2.debug("sub class implement DEVICE_H5_GO_BACK_HOME_PAGE", null, null, 6)
                    return false
                }
                "10" -> {
                    // Shares the page's url as plain text through the system chooser, with title
                    // used as chooser title, subject and title extra; it starts from the
                    // application context, not the page.
                    val title = uri.getQueryParameter("title")
                    val url = uri.getQueryParameter("url")
                    try {
                        val intent = Intent()
                        intent.setAction("android.intent.action.SEND")
                        intent.setType("text/plain")
                        intent.putExtra("android.intent.extra.SUBJECT", title)
                        intent.putExtra("android.intent.extra.TITLE", title)
                        intent.putExtra("android.intent.extra.TEXT", url)
                        val application = AppContext.application
                        val chooser = Intent.createChooser(intent, title)
                        ActivityNavigator.startActivity(application, chooser)
                        return true
                    } catch (e: Throwable) {
                        // Any failure is swallowed, with the stack printed only in debug or
                        // logging builds, and the action still counts as handled.
                        if (DebugFlags.isDebug || DebugFlags.isLogging) {
                            e.printStackTrace()
                        }
                        return true
                    }
                }
                "11" -> {
                    if (fragment == null) {
                        return false
                    }
                    // Every path of this branch returns false; only a logged-out session with a
                    // fragment also opens the guide screen first.
                    if (!SessionManager2.isLoggedIn()) {
                        if (action != "6" && action != "11") {
                            return false
                        }
                        if (SessionManager2.isLoggedIn()) {
                            return false
                        }
                        GuideFragment.start(FragmentUtils.hostActivity(fragment), false)
                        return false
                    }
                    return false
                }
                "20" -> {
                    if (fragment == null) {
                        return false
                    }
                    val title = TextViewHelper.getStringRes(R.string.region)
                    // A null option list is shown as an empty picker; the current selection and
                    // PickerCallback(fragment, 1) are passed through unchanged.
                    val options = CountryRules.optionList()
                    RegionPicker.show(
                        fragment,
                        title,
                        options ?: emptyList(),
                        CountryRules.selectedOption(),
                        true,
                        PickerCallback(fragment, 1)
                    )
                    // Reports not handled even though the picker was shown.
                    return false
                }
                "2" -> {
                    val darkMode = uri.getQueryParameter("darkMode")
                    if (fragment is DevicesH5RealFragment) {
                        val clearTo = uri.getQueryParameter("clearTo")
                        // Fragments are cleared only when clearTo is non-empty and the fragment is
                        // both a DevicesH5RealFragment and a DevicesH5SubFragment; the H5 page
                        // opens either way.
                        if (!clearTo.isNullOrEmpty() && (fragment as? DevicesH5SubFragment) != null) {
                            DevicesH5RealFragment.clearFragmentsTo(clearTo)
                        }
                    }
                    MediaCodecFactory.openH5Event(28, context, uri.getQueryParameter("url"), darkMode)
                    return true
                }
                "3" -> {
                    val url = uri.getQueryParameter("url")
                    // A null or blank url skips everything and falls to the final return true.
                    if (url != null && !url.isBlank()) {
                        try {
                            val intent = Intent()
                            intent.setAction("android.intent.action.VIEW")
                            // The parameter is percent-decoded as UTF-8 before parsing, so "a%20b"
                            // becomes "a b" and "+" becomes a space.
                            val decodedUrl = URLDecoder.decode(url, "utf-8")
                            intent.setData(Uri.parse(decodedUrl))
                            ActivityNavigator.startActivity(context, intent)
                        } catch (e: Throwable) {
                            if (DebugFlags.isDebug || DebugFlags.isLogging) {
                                e.printStackTrace()
                            }
                            // On any failure, such as a malformed % escape or no activity for the
                            // intent, the raw url is opened in the H5 screen with the "light" mode
                            // instead.
                            MediaCodecFactory.openH5Event(28, context, url, "light")
                        }
                    }
                }
                "4" -> return false
                "13" -> return true
                "14" -> {
                    val dismiss = uri.getQueryParameter("dismiss")
                    if (!dismiss.isNullOrEmpty() && fragment != null) {
                        fragment.onDismissed(dismiss)
                    }
                    // The shared filter drops a second bind request made within 500 ms of an
                    // accepted one.
                    jumpWithFilter("DEVICE_H5_BIND_DEVICE", 500L, BluetoothSettingsAction(context, 1))
                    return true
                }
                "15" -> {
                    // "bluetoothInApp" without both a request and a fragment falls out to the
                    // final return true; any other direction, null included, returns false.
                    when (uri.getQueryParameter("direction")) {
                        "bluetoothInSystem" -> {
                            jumpWithFilter("android.settings.BLUETOOTH_SETTINGS", 500L, BluetoothSettingsAction(context, 0))
                            return true
                        }
                        "bluetoothInApp" -> {
                            if (bluetoothRequest != null && fragment != null) {
                                fragment.requestBluetoothAuth(bluetoothRequest, true)
                                return true
                            }
                        }
                        else -> return false
                    }
                }
                "16" -> {
                    // A missing model becomes an empty string while a missing device id stays
                    // null; the jump key is built from both, so repeated taps on the same device
                    // within 500 ms are dropped.
                    val deviceModel = uri.getQueryParameter("deviceModel") ?: ""
                    val deviceId = uri.getQueryParameter("deviceID")
                    jump(JumpKeys.deviceKey(deviceModel, deviceId), DeviceJumpAction(context, deviceId, deviceModel, 0))
                    return true
                }
                "17" -> {
                    FragmentContainerLauncher.start(context, NotificationListFragment::class.java, null, 28)
                    return true
                }
                "18" -> {
                    if (fragment != null) {
                        // The selector is given the label of the current unit system, US when
                        // Fahrenheit is set and metric otherwise.
                        FragmentUtils.showUnitSelector(
                            fragment,
                            if (AppSettings.isFahrenheit()) TextViewHelper.getStringRes(R.string.measure_units_us) else TextViewHelper.getStringRes(R.string.measure_units_metric),
                            DialogCallbacks(28)
                        )
                        return true
                    }
                }
                else -> return false
            }
            return true
        }

        // The receiver is the permission name, checked against the application context; example:
        // "android.permission.CAMERA".hasPermissionCheck() is true only when that permission is
        // granted.
        fun String.hasPermissionCheck(): Boolean {
            return ContextCompat.checkSelfPermission(
                AppContext.application,
                this
            ) == PackageManager.PERMISSION_GRANTED
        }

        // State shared by every jump: the mask that last passed the filter and its wall-clock time
        // in milliseconds; null and zero let the first call through.
        var lastJumpMask: String? = null
        var lastJumpTime = 0L

        // Applies the default 500 ms window.
        fun jump(mask: String, block: () -> Unit) = jumpWithFilter(mask, 500L, block)

        fun jumpWithFilter(mask: String, timeWindow: Long, block: () -> Unit) {
            val now = System.currentTimeMillis()

            // Only an identical mask inside the window is dropped, and a dropped call does not
            // update the time, so the window runs from the last accepted call. Example: "A" at
            // 1000 runs, "A" at 1400 is dropped (400 <= 500), "A" at 1501 runs; "B" at 1100 would
            // replace the mask, letting the next "A" run at once.
            if (mask == lastJumpMask && now - lastJumpTime <= timeWindow) {
                Log.d("sample_app", "jumpWithFilter: filter this: $mask")
                return
            }

            Log.d("sample_app", "jumpWithFilter: $mask")
            lastJumpMask = mask
            lastJumpTime = now
            block()
        }


        // Holds the app trace tag read by reflection on older APIs; it stays 0 until the first
        // successful field read.
        var traceAppTag: Long = 0// Trace.TRACE_TAG_APP
        // A null Method means the lookup has not succeeded yet, so it is attempted again on the
        // next call.
        var isTagEnabledMethod: Method? = null

        // From API 29 the public Trace.isEnabled answers directly; older APIs call the hidden
        // isTagEnabled(long) by reflection with the app tag, caching both. An exception thrown
        // inside that call is rethrown, as is when it is a RuntimeException and wrapped otherwise,
        // while lookup failures are logged at verbose level and report false.
        fun isTraceEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            try {
                if (isTagEnabledMethod == null) {
                    // The tag is read before the method lookup; if getMethod then fails, the tag
                    // is kept but the method stays null and the lookup repeats next time.
                    traceAppTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        Trace::class.java.getMethod(
                            "isTagEnabled",
                            java.lang.Long.TYPE
                        )
                }
                // The receiver is null because isTagEnabled is static.
                return isTagEnabledMethod!!.invoke(
                    null as Any?,
                    traceAppTag
                ) as Boolean
            } catch (e: Exception) {
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    } else {
                        throw RuntimeException(cause)
                    }
                } else {
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                    return false
                }
            }
        }

        // Reads a JSON array written by saveList; a missing or empty value yields a new empty
        // list. The parameterised type carries elementClass past erasure, so Gson builds elements
        // of that class instead of generic maps, and malformed JSON makes Gson throw.
        fun <T> getObjectList(elementClass: Class<T>, key: String): ArrayList<T> {
            val list = AppContext.mmkv.getString(key, "")
            if (list.isNullOrEmpty()) {
                return arrayListOf()
            }
            val type = TypeToken.getParameterized(ArrayList::class.java, elementClass).type
            val composerList = AppContext.gson.fromJson<ArrayList<T>>(list, type)
            return composerList
        }

        /** The value stored under [key], of the type of [defaultValue], or [defaultValue] when none is stored. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> getStoredValue(defaultValue: T, key: String): T = readStoredValue(defaultValue, key) as T

        // Dispatches on the runtime type of defaultValue, which fixes the decoder used; a key that
        // is absent returns defaultValue unchanged. Example: getStoredValue(0, "count") after
        // saveValue(5, "count") decodes an Int and returns 5.
        private fun readStoredValue(defaultValue: Any, key: String): Any {
            if (AppContext.mmkv.containsKey(key)) {
                when (defaultValue) {
                    is String -> return AppContext.mmkv.decodeString(key, defaultValue)!!
                    is Boolean -> return AppContext.mmkv.decodeBool(key, defaultValue)
                    is Int -> return AppContext.mmkv.decodeInt(key, defaultValue)
                    is Float -> return AppContext.mmkv.decodeFloat(key, defaultValue)
                    is Set<*> -> return AppContext.mmkv.decodeStringSet(
                        key,
                        defaultValue as Set<String>
                    )!!
                    is Long -> return AppContext.mmkv.decodeLong(key, defaultValue)
                    is Double -> return AppContext.mmkv.decodeDouble(key, defaultValue)
                    is ByteArray -> return AppContext.mmkv.decodeBytes(key, defaultValue)!!
                    else -> {
                        // Types the store cannot hold natively were saved as JSON by saveValue and
                        // are parsed back into defaultValue's class; a missing string or a null
                        // parse falls through to defaultValue, and malformed JSON makes Gson
                        // throw.
                        val jsonString = AppContext.mmkv.decodeString(key, null)
                        if (jsonString != null) {
                            val storedObject: Any? = AppContext.gson.fromJson(jsonString, defaultValue.javaClass)
                            if (storedObject != null) {
                                return storedObject
                            }
                        }
                    }
                }
            }
            return defaultValue
        }

        fun getStoredString(key: String, defaultValue: String?): String? = AppContext.mmkv.decodeString(key, defaultValue)

        // A null value deletes the key if it exists and reports success. Types mirror
        // readStoredValue so a value reads back with a default of the same type; sets are written
        // as string sets, and any other object is written as a JSON string. The result is the
        // store's own encode result.
        fun saveValue(value: Any?, key: String): Boolean {
            if (value == null) {
                if (AppContext.mmkv.containsKey(key)) {
                    removeValue(key)
                }
                return true
            }

            return when (value) {
                is String -> AppContext.mmkv.encode(key, value)
                is Boolean -> AppContext.mmkv.encode(key, value)
                is Int -> AppContext.mmkv.encode(key, value)
                is Float -> AppContext.mmkv.encode(key, value)
                is Set<*> -> AppContext.mmkv.encode(key, value as Set<String>)
                is Long -> AppContext.mmkv.encode(key, value)
                is Double -> AppContext.mmkv.encode(key, value)
                is ByteArray -> AppContext.mmkv.encode(key, value)
                else -> AppContext.mmkv.encode(key, AppContext.gson.toJson(value))
            }
        }

        fun removeValue(keyName: String) {
            AppContext.mmkv.removeValueForKey(keyName)
        }

        // Written through putString, the same interface getObjectList reads with getString; an
        // empty list is stored as "[]" and reads back as an empty list.
        fun saveList(key: String, value: List<*>) {
            val dataList = AppContext.gson.toJson(value)
            AppContext.mmkv.putString(key, dataList)
        }


        // Each entry goes through putBundleValue, so Parcelable and Serializable values throw here
        // although toBundle would accept them.
        fun hashMapToBundle(obj: HashMap<String, Any?>): Bundle {
            val bundle = Bundle()

            // Iterate over the HashMap and populate the Bundle
            for ((key, value) in obj) {
                putBundleValue(bundle, key, value) // Infer and put the value
            }
            return bundle
        }

        // Returns Nothing so callers can use it after an elvis operator or in a branch that must
        // not continue.
        fun throwMissingSavedState(key: String): Nothing {
            throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")
        }

        // Reads one block: a skipped byte, an int length, then 18-byte entries of a long stamp, a
        // long value and two skipped bytes. A stamp of -1 ends the table early and the arrays are
        // trimmed to the entries read; the final skip always leaves the reader at the block's end.
        fun readLongArrays(reader: ByteReader): SeekTable {
            reader.skip(1)
            val blockLen = reader.readInt()
            val endPos = reader.position + blockLen
            // Integer division, so trailing bytes that do not fill an entry are skipped by the
            // final skip: a 40-byte block holds 2 entries and 4 spare bytes.
            val arraySize = blockLen / 18
            var stampData = LongArray(arraySize)
            var valueData = LongArray(arraySize)

            for (i in 0 until arraySize) {
                val l_val = reader.readLong()
                if (l_val != -1L) {
                    stampData[i] = l_val
                    valueData[i] = reader.readLong()
                    reader.skip(2)
                } else {
                    // Trimming to i keeps only the complete entries before the -1 stamp, so both
                    // arrays stay the same length.
                    stampData = Arrays.copyOf(stampData, i)
                    valueData = Arrays.copyOf(valueData, i)
                    break
                }
            }
            // Covers any early stop: with a 54-byte block and -1 as the second stamp, 18 + 8 = 26
            // bytes were read and 28 are skipped.
            reader.skip(endPos - reader.position)
            return SeekTable(stampData, valueData)
        }

        fun syncUserSetting(bean: ApiUserSettingBean) {
            // Logged-out sessions skip the upload entirely.
            if (!SessionManager2.isLoggedIn()) {
                return
            }
            // Returns at once; saveUserSetting runs later in a coroutine on the main dispatcher,
            // and its failures are not seen by the caller.
            MainScope().launch(
                context = EmptyCoroutineContext,
                start = CoroutineStart.DEFAULT,
                block = { saveUserSetting(bean) }
            )
        }

        /**
         * Throws if [topic] is not a valid MQTT topic; wildcards are accepted only when [isTopicName] is set.
         */
        fun validateTopic(topic: String, isTopicName: Boolean) {
            // Measures UTF-8 bytes, not characters, so "é" counts as 2.
            val encodedLength: Int = try {
                topic.toByteArray(charset("UTF-8")).size
            } catch (e: UnsupportedEncodingException) {
                throw IllegalStateException(e.message)
            }
            val minLength = 1
            val maxLength = 65535
            // The MQTT string length prefix is two bytes, so 65535 bytes is the most a topic can
            // hold; an empty topic fails as well, and require throws IllegalArgumentException.
            require(encodedLength in minLength..maxLength) {
                String.format(
                    "Invalid topic length, should be in range[%d, %d]!",
                    minLength, maxLength
                )
            }
            val multiWildcardCharacter = '#'
            val singleWildcardCharacter = '+'
            val topicSeparatorCharacter = '/'

            // The true branch accepts wildcards under placement rules; the false branch rejects
            // any wildcard.
            if (isTopicName) {
                // A lone wildcard is always valid
                if (topic == multiWildcardCharacter.toString() || topic == singleWildcardCharacter.toString()) {
                    return
                }
                // Counts every '#'; "a/#/b/#" gives 2 and fails the check below.
                var multiWildcardCount = 0
                if (topic.isNotEmpty()) {
                    var searchFrom = 0
                    while (true) {
                        val index = topic.indexOf(multiWildcardCharacter.toString(), searchFrom)
                        if (index == -1) {
                            break
                        }
                        multiWildcardCount++
                        searchFrom = index + 1
                    }
                }
                // '#' may occur once and only as the last level after '/': "a/#" passes, while
                // "a#" and "a/#/b" fail. A lone "#" has already returned above.
                require(
                    !(multiWildcardCount > 1 || topic.contains(multiWildcardCharacter.toString()) && !topic.endsWith(
                        "$topicSeparatorCharacter$multiWildcardCharacter"
                    ))
                ) { "Invalid usage of multi-level wildcard in topic string: $topic" }
                // A '+' must have '/' or a string edge on both sides, with 0.toChar() standing for
                // an edge: "a/+/b" and "+/a" pass, "a+/b" fails because 'a' precedes it.
                for (i in topic.indices) {
                    val c = topic[i]
                    val before = if (i - 1 >= 0) topic[i - 1] else 0.toChar()
                    val after = if (i + 1 < topic.length) topic[i + 1] else 0.toChar()
                    if (c == singleWildcardCharacter) {
                        require(!(before != topicSeparatorCharacter && before != 0.toChar() || after != topicSeparatorCharacter && after != 0.toChar())) { "Invalid usage of single-level wildcard in topic string '$topic'!" }
                    }
                }
            } else {
                // Here any '#' or '+' anywhere rejects the topic, so "a/+/b" fails.
                val wildcards = "#+".toCharArray()
                var containsWildcard = false
                if (topic.isNotEmpty() && wildcards.isNotEmpty()) {
                    val lastCharIndex = topic.length - 1
                    val lastWildcardIndex = wildcards.size - 1
                    search@ for (i in topic.indices) {
                        val ch = topic[i]
                        // Both wildcards are ASCII, which is never a high surrogate, so a match
                        // here reduces to plain character equality.
                        for (j in wildcards.indices) {
                            // Surrogate pairs only match when both halves match
                            if (wildcards[j] == ch && (!Character.isHighSurrogate(ch) || j == lastWildcardIndex
                                        || i < lastCharIndex && wildcards[j + 1] == topic[i + 1])
                            ) {
                                containsWildcard = true
                                // The labelled break leaves both loops at the first wildcard
                                // found.
                                break@search
                            }
                        }
                    }
                }
                require(!containsWildcard) { "The topic name MUST NOT contain any wildcard characters (#+)" }
            }
        }

    }


}
