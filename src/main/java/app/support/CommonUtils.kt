/*
 * Companion helpers for analytics tracking, lifecycle forwarding, file copying and memory-mapping,
 * WorkManager database relocation, theme and color math, system-bar setup and duration formatting,
 * plus abstract node operations that subclasses supply for AsyncFuture. Screen and click tracking
 * share state in TextViewHelper: fallbackNames is a stack of screen names and sharedString holds
 * the last tracked screen. trackScreenWithParams pushes onto that stack and popScreen removes from
 * it, so they are meant to be called in pairs. Click events then take their screen from the top of
 * that stack, and every event ends in dispatchEvent, which passes it to the hook in EventHooks.
 */
package app.support

import com.dorvitec.dorvitec.R
import app.analytics.events.AnalyticsEvent
import app.analytics.events.ClickEvent
import app.analytics.events.ScreenViewEvent
import app.color.ColorMath
import androidx.core.content.ContextCompat
import app.concurrent.AsyncFuture
import app.concurrent.ListenerNode
import app.concurrent.WaiterNode
import app.core.Resource
import app.core2.AppContext
import app.core2.EventHooks
import app.db.DatabaseWrapper
import app.dispatch.MultiHolder
import androidx.appcompat.widget.AppCompatDrawableManager
import app.edge.BarStyle
import app.edge.DarkModeDetector
import app.edge.EdgeToEdgeHelper
import app.io.WatchdogTimeout
import lifecycle.LifecycleCallbacks
import app.math.MathHelper
import app.media2.AppUtils
import androidx.work.Logger
import app.recipe.ui.RecipeDetailsHolder
import com.google.android.material.resources.MaterialAttributes
import app.work.WorkDbPaths
import bluetooth.pair.SystemTimeUtils
import bottomsheet.BaseActivity
import bottomsheet.InsetsPaddingListener
import bottomsheet.SystemBarsOwner
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.android.usertracker.IScreenInterrupt
import request.PickRequest
import picker.types.DefaultTab
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo as ImageAndVideoRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType as MediaType
import ui.dialog.ViewLifecycle
import util.Utils
import androidx.core.view.ViewCompat
import view.tree.SdkExtensionInfo
import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Stateless except for the TextViewHelper fields that the tracking helpers read and write;
 * everything callable lives in the companion, while the abstract members are left to subclasses.
 */
abstract class CommonUtils {

    companion object {
        /**
         * Uses the view's context, so the click gets the same screen attribution as a direct
         * Context call.
         */
        fun View.trackViewClick(clickName: String, vararg params: Pair<String, Any?>) {
            context.trackClickEvent(clickName, *params)
        }

        /**
         * Builds a ClickEvent map from click_name, a resolved click_screen and the extra params.
         * Example: with fallbackNames ["Home", "FilterDialog"], click_screen is "FilterDialog",
         * whatever sharedString holds.
         */
        fun android.content.Context.trackClickEvent(
            clickName: String,
            vararg params: Pair<String, Any?>
        ) {
            val map = HashMap<String, Any?>()
            map["click_name"] = clickName

            // The most recently shown dialog wins over the current screen.
            var pageName = TextViewHelper.fallbackNames?.let { it[it.size - 1] }

            // An empty stack is stored as null rather than an empty array, so null means no
            // stacked screen and the last screen passed to trackScreen is used instead.
            if (pageName == null) {
                pageName = TextViewHelper.sharedString
            }

            if (pageName != null) {
                map["click_screen"] = pageName
            } else {
                // Last fallbacks: the hosted fragment's class name for a
                // FragmentContainerActivity, else the activity's class name, else an empty string
                // for a plain Context.
                val fragmentClass = (this as? FragmentContainerActivity)?.getFragmentClass()
                if (fragmentClass != null) {
                    map["click_screen"] = fragmentClass.simpleName
                } else {
                    map["click_screen"] = (this as? Activity)?.javaClass?.simpleName ?: ""
                }
            }

            // Params are applied last, so a param named click_name or click_screen overwrites the
            // computed value.
            params.forEach { p -> map[p.first] = p.second }
            dispatchEvent(ClickEvent(map))
        }

        /**
         * Screens whose class implements IScreenInterrupt are neither pushed nor tracked here;
         * other classes are pushed and then tracked with force set.
         */
        fun trackScreenWithParams(
            fragmentOrActivityJavaClass: Class<*>,
            params: Array<out Pair<String, Any?>> = emptyArray()
        ) {
            if (!IScreenInterrupt::class.java.isAssignableFrom(fragmentOrActivityJavaClass)) {
                val name = fragmentOrActivityJavaClass.simpleName
                TextViewHelper.fallbackNames =
                    TextViewHelper.fallbackNames?.plus(name) ?: arrayOf(name)
                trackScreen(fragmentOrActivityJavaClass, true, * params)
            }
        }

        /**
         * Should mirror trackScreenWithParams for the same class: it removes the last occurrence
         * of that class name from the stack.
         */
        fun popScreen(fragmentOrActivityJavaClass: Class<*>) {
            if (!IScreenInterrupt::class.java.isAssignableFrom(fragmentOrActivityJavaClass)) {
                val name = fragmentOrActivityJavaClass.simpleName
                val fallback = TextViewHelper.fallbackNames
                // A stack with one entry, or none, is cleared to null instead of being shortened
                // to an empty array, which keeps the null check in trackClickEvent valid.
                TextViewHelper.fallbackNames = if (fallback != null && fallback.size != 1) {
                    fallback.toMutableList().apply { removeAt(indexOfLast { it == name }) }
                        .toTypedArray()
                } else {
                    null
                }
            }
        }

        /**
         * force skips the IScreenInterrupt check. Either way, tracking stores the simple name in
         * sharedString, which later click events fall back to.
         */
        fun trackScreen(
            fragmentOrActivityJavaClass: Class<*>,
            force: Boolean,
            vararg params: Pair<String, Any?>
        ) {
            if (force || !IScreenInterrupt::class.java.isAssignableFrom(fragmentOrActivityJavaClass)) {
                TextViewHelper.sharedString = fragmentOrActivityJavaClass.simpleName
                val map = HashMap<String, Any?>()

                map["screen_name"] = TextViewHelper.sharedString
                // Extra params are added after screen_name, so a param with that key replaces it.
                params.forEach { p -> map[p.first] = p.second }
                dispatchEvent(ScreenViewEvent(map))
            }
        }

        /**
         * If no hook is set in EventHooks, the event is silently dropped.
         */
        fun dispatchEvent(type: AnalyticsEvent) {
            EventHooks.onEvent?.invoke(type)
        }

        /**
         * Moves the WorkManager database and its side files from the default database directory
         * into the no-backup directory, but only when the main database file exists there.
         */
        fun migrateWorkDatabase(
            context: Context
        ) {
            val oldDatabasePath = context.getDatabasePath("androidx.work.workdb")
            if (oldDatabasePath.exists()) {
                Logger.get().debug(WorkDbPaths.tag, "Migrating WorkDatabase to the no-backup directory")
                val oldDatabasePath = context.getDatabasePath("androidx.work.workdb")
                val newDatabasePath = File(
                    ContextCompat.getNoBackupFilesDir(context),
                    "androidx.work.workdb"
                )
                // Each suffix in WorkDbPaths.fileSuffixes is appended to both paths, and the main
                // file is added as its own pair; the map is keyed by the old file.
                val filesToMigrate = (WorkDbPaths.fileSuffixes.map {
                    Pair(
                        File(oldDatabasePath.path + it),
                        File(newDatabasePath.path + it)
                    )
                } + listOf(Pair(oldDatabasePath, newDatabasePath))).toMap()
                for (entry in filesToMigrate.entries) {
                    val oldFile = entry.key
                    val newFile = entry.value
                    if (oldFile.exists()) {
                        if (newFile.exists()) {
                            Logger.get().warning(WorkDbPaths.tag, "Over-writing contents of $newFile")
                        }
                        // A failed rename is only logged, never thrown, so the old file stays in
                        // place and the method still returns normally.
                        val renamed = oldFile.renameTo(newFile)
                        val message = if (renamed) "Migrated " + oldFile + "to " + newFile
                        else "Renaming " + oldFile + " to " + newFile + " failed"
                        Logger.get().debug(WorkDbPaths.tag, message)
                    }
                }
            }
        }

        /**
         * Maps the whole content at uri read-only. It returns null when the resolver gives no
         * descriptor or an IOException occurs.
         */
        fun mapFileUri(context: Context, uri: Uri): MappedByteBuffer? {
            return try {
                context.contentResolver.openFileDescriptor(uri, "r", null)?.use { parcelFd ->
                    FileInputStream(parcelFd.fileDescriptor).use { fd ->
                        val fileChannel = fd.channel
                        // A mapping does not depend on its channel, so the buffer stays usable
                        // after the use blocks close the stream and descriptor.
                        fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        /**
         * The dispatch methods below forward each lifecycle step to the matching
         * LifecycleCallbacks method; the owner is passed through but never read.
         */
        fun dispatchCreate(observer: LifecycleCallbacks, owner: androidx.lifecycle.LifecycleOwner) {
            observer.onCreate()
        }

        fun dispatchDestroy(
            observer: LifecycleCallbacks,
            owner: androidx.lifecycle.LifecycleOwner
        ) {
            observer.onDestroy()
        }

        /**
         * Shows the loading state; unbindViewData and rebindViewData both hide it, and none of the
         * three looks at data.
         */
        fun bindViewData(fragment: ViewLifecycle, data: Resource<*>) {
            fragment.showLoading()
        }

        fun dispatchPause(observer: LifecycleCallbacks, owner: androidx.lifecycle.LifecycleOwner) {
            observer.onPause()
        }

        fun dispatchResume(observer: LifecycleCallbacks, owner: androidx.lifecycle.LifecycleOwner) {
            observer.onResume()
        }

        fun unbindViewData(fragment: ViewLifecycle, data: Resource<*>) {
            fragment.hideLoading()
        }

        fun dispatchStart(observer: LifecycleCallbacks, owner: androidx.lifecycle.LifecycleOwner) {
            observer.onStart()
        }

        fun dispatchStop(observer: LifecycleCallbacks, owner: androidx.lifecycle.LifecycleOwner) {
            observer.onStop()
        }

        fun rebindViewData(fragment: ViewLifecycle, data: Resource<*>) {
            fragment.hideLoading()
        }

        /**
         * Builds a pin string of the form sha256/ followed by base64. The hash covers only the
         * public key's encoded bytes, so certificates sharing a key give the same pin.
         */
        fun computeSha256Pin(certificate: X509Certificate): String {
            require(certificate != null) { "Certificate pinning requires X509 certificates" }

            return "sha256/" + AppUtils.comparisonKeyOf(certificate.publicKey.encoded)
                .sha256().base64()
        }

        /**
         * Adds the difference from reference, divided by 1,000,000 with the given rounding mode,
         * to base. Example: base 10, value 5,500,000 and reference 500,000 give 10 + 5 = 15.
         */
        fun addScaledDifference(base: Long, value: Long, reference: Long, mode: Int): Long {
            return base + MathHelper.divide(value - reference, 1000000L, mode)
        }

        /**
         * The resulting request carries the given media type, the DefaultTab and a maximum item
         * count.
         */
        fun buildPickerOptions(mediaIntent: MediaType): PickRequest {
            val defaultType = ImageAndVideoRequest
            val sdkInt = Build.VERSION.SDK_INT
            // The system picker limit is read only on API 33+, or on API 30+ with SDK extension
            // version 2 or higher; otherwise the count is Int.MAX_VALUE.
            val maxItems =
                if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensionInfo.extensionVersion() >= 2) MediaStore.getPickImagesMaxLimit()
                else Int.MAX_VALUE
            val defaultTab = DefaultTab
            if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensionInfo.extensionVersion() >= 2) {
                MediaStore.getPickImagesMaxLimit()
            }
            // Defaults are set first, then replaced by the requested values.
            val request = PickRequest()
            request.mediaType = defaultType
            request.maxItems =
                if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensionInfo.extensionVersion() >= 2) MediaStore.getPickImagesMaxLimit()
                else Int.MAX_VALUE
            request.defaultTab = defaultTab
            // The requested values set here are the ones the returned request keeps.
            request.mediaType = mediaIntent
            request.maxItems = maxItems
            request.defaultTab = defaultTab
            return request
        }

        fun Fragment.addLifecycleObserver(observer: LifecycleCallbacks) {
            lifecycle.addObserver(observer)
        }

        /**
         * Watchdog step over a queue hung off the WatchdogTimeout.head sentinel. It returns the
         * node that timed out, the head itself when the queue stayed empty for a whole idle
         * period, or null when the caller should check again.
         */
        @Throws(InterruptedException::class)
        fun awaitTimeout(): WatchdogTimeout? {
            val node = WatchdogTimeout.head!!.next
            // Empty queue: wait once for the idle timeout. Head is returned only if the queue is
            // still empty and the full idle time really passed, since the wait can end early.
            if (node == null) {
                // Nothing queued: wait up to the idle timeout.
                val startNanos = System.nanoTime()
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                return if (WatchdogTimeout.head!!.next == null &&
                    System.nanoTime() - startNanos >= WatchdogTimeout.idleTimeoutNanos
                ) {
                    WatchdogTimeout.head
                } else {
                    null
                }
            }
            // The first node is the earliest deadline; if it is not yet due, wait out the rest and
            // return null so the caller re-reads the queue, which may have changed meanwhile.
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // Unlinks the due node and clears its next link before handing it back.
            WatchdogTimeout.head!!.next = node.next
            node.next = null
            return node
        }

        /**
         * Null is a no-op and only IOException is swallowed; any other exception from close still
         * propagates.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        fun Fragment.finishActivity() {
            activity?.finishAfterTransition()
        }

        /**
         * Enables edge-to-edge with bar styles chosen by AppContext.initialized, and pads
         * updatePaddingRoot for the insets only when the owner asks for status or navigation bar
         * padding.
         */
        fun SystemBarsOwner.setupSystemBars(
            activity: BaseActivity,
            window: Window,
            updatePaddingRoot: View
        ) {
            val statusBarDivColor = padStatusBar()
            val navColor = padNavigationBar()

            // Once the app context is initialized, both styles use the fixed detector; before
            // that, the auto detector is used, with the default scrims on the dark style.
            if (AppContext.initialized) {
                val detector = DarkModeDetector.fixed
                val lucencyStyle = BarStyle(0, 0, 2, detector)
                EdgeToEdgeHelper.enableEdgeToEdge(activity, lucencyStyle, BarStyle(0, 0, 2, detector))
            } else {
                val detector = DarkModeDetector.auto
                val lightStyle = BarStyle(0, 0, 0, detector)
                val darkStyle = BarStyle(
                    EdgeToEdgeHelper.defaultLightScrim,
                    EdgeToEdgeHelper.defaultDarkScrim,
                    0,
                    detector
                )
                EdgeToEdgeHelper.enableEdgeToEdge(activity, lightStyle, darkStyle)
            }

            // The listener takes the navigation flag first and the status flag second, the reverse
            // of the order in which they were read.
            if (statusBarDivColor || navColor) {
                ViewCompat.setOnApplyWindowInsetsListener(
                    window.decorView,
                    InsetsPaddingListener(
                        navColor,
                        statusBarDivColor,
                        updatePaddingRoot
                    )
                )
            }
        }

        fun Fragment.getFragmentColor(@ColorRes colorRes: Int): Int {
            return ContextCompat.getColor(requireContext(), colorRes)
        }

        /**
         * Owns the raw resource stream and closes it even when copying throws; copyStreamToFile
         * itself never closes its input.
         */
        fun copyRawResourceToFile(
            file: File,
            resources: android.content.res.Resources,
            rawRes: Int
        ): Boolean {
            var `is`: InputStream? = null
            return try {
                `is` = resources.openRawResource(rawRes)
                copyStreamToFile(`is`, file)
            } finally {
                closeQuietly(`is`)
            }
        }

        /**
         * Truncates file and copies the stream into it in 1 KB chunks, returning false only on
         * IOException.
         */
        fun copyStreamToFile(
            stream: InputStream,
            file: File
        ): Boolean {
            // Disk writes are allowed for this thread during the copy; the previous policy is
            // restored in finally, after the output is closed.
            val policy = StrictMode.allowThreadDiskWrites()
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var len: Int
                while (true) {
                    len = stream.read(buffer)
                    if (len == -1) break
                    outputStream.write(buffer, 0, len)
                }
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeQuietly(outputStream)
                StrictMode.setThreadPolicy(policy)
            }
            return true
        }

        /**
         * Throws if the attribute does not resolve in the view's theme. A resource reference is
         * looked up as a color, otherwise the raw value is used as the color.
         */
        fun resolveViewThemeColor(view: View, @AttrRes attr: Int): Int {
            val context = view.context
            return MaterialAttributes.resolveTypedValueOrThrow(
                view.context,
                attr, view.javaClass.canonicalName
            )
                .let { tv -> if (tv.resourceId != 0) ContextCompat.getColor(context, tv.resourceId) else tv.data }
        }

        fun getOrCreateWrapper(refHolder: MultiHolder, sqLiteDatabase: SQLiteDatabase): DatabaseWrapper {
            // One DatabaseWrapper is cached per holder and rebuilt whenever the holder is empty or
            // wraps a different database object.
            val wrapper = refHolder.target as DatabaseWrapper?
            return if (wrapper == null || wrapper.delegate != sqLiteDatabase) {
                val newWrapper = DatabaseWrapper(sqLiteDatabase)
                refHolder.target = newWrapper
                newWrapper
            } else {
                wrapper
            }
        }

        /**
         * Scales the color's own alpha by alpha/255 with integer division. Example: alpha 0x80
         * with alpha 0x80 gives 16384 / 255 = 64.
         */
        fun multiplyAlpha(color: Int, alpha: Int): Int {
            return ColorMath.setAlphaComponent(color, (Color.alpha(color) * alpha) / 0xFF)
        }

        /**
         * Treats a color as light when its CIE Y luminance is above 50 out of 100. Transparent
         * always counts as not light.
         */
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            if (color != Color.TRANSPARENT) {
                // The three-element XYZ buffer is reused per thread through ColorMath.tempXyz and
                // created on first use.
                val ciexyzTempHolder: ThreadLocal<DoubleArray> = ColorMath.tempXyz
                var ciexyzTemp = ciexyzTempHolder.get()
                if (ciexyzTemp == null) {
                    ciexyzTemp = DoubleArray(3)
                    ciexyzTempHolder.set(ciexyzTemp)
                }

                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)

                require(ciexyzTemp.size == 3) { "outXyz must have a length of 3." }
                // Each channel goes through the sRGB transfer curve to a linear value before the
                // XYZ weights are applied.
                var sr = red / 255.0
                sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                var sg = green / 255.0
                sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                var sb: Double = blue / 255.0
                sb = if (sb < 0.04045) sb / 12.92 else ((sb + 0.055) / 1.055).pow(2.4)
                ciexyzTemp[0] = 100 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb)
                ciexyzTemp[1] = 100 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb)
                ciexyzTemp[2] = 100 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb)

                // Only Y is tested. Example: white gives linear 1.0 per channel, so Y = 100 and
                // 1.0 > 0.5 is light; black gives Y = 0, which is not light.
                if (ciexyzTemp[1] / 100 > 0.5) {
                    return true
                }
            }
            return false
        }

        /**
         * Unlike resolveViewThemeColor, a missing attribute yields defaultColor instead of
         * throwing.
         */
        fun resolveThemeColor(context: Context, attr: Int, defaultColor: Int): Int =
            MaterialAttributes.resolve(context, attr)?.let {
                if (it.resourceId != 0) ContextCompat.getColor(context, it.resourceId) else it.data
            } ?: defaultColor

        /**
         * An input type of 0, InputType.TYPE_NULL, means the field has no input type.
         */
        fun EditText.hasInputType(): Boolean = inputType != 0

        /**
         * Scales baseColor's alpha by overlayAlpha, then composites with overlayColor through
         * ColorMath.compositeColors, the scaled base color passed first.
         */
        fun applyAlphaTint(overlayColor: Int, overlayAlpha: Float, baseColor: Int): Int {
            // Example: base alpha 255 and overlayAlpha 0.5 give round(127.5) = 128.
            val alphaMod = Math.round(Color.alpha(baseColor) * overlayAlpha)
            val alphaColor = ColorMath.setAlphaComponent(baseColor, alphaMod)
            return ColorMath.compositeColors(alphaColor, overlayColor)
        }

        /**
         * Loads through AppCompatDrawableManager instead of the framework; getDrawableCompat is
         * just another name for this method.
         */
        fun loadDrawable(context: Context, resId: Int): Drawable? {
            return AppCompatDrawableManager.get().getDrawable(context, resId)
        }

        fun getDrawableCompat(context: Context, resId: Int): Drawable? = loadDrawable(context, resId)

        /**
         * An extension and a plain function with the same receiver and parameters share one JVM
         * signature, so these wrappers get distinct JVM names for Java callers.
         */
        @JvmName("trackClickEventOf")
        fun trackClickEvent(context: Context, clickName: String, vararg params: Pair<String, Any?>) =
            context.trackClickEvent(clickName, *params)

        @JvmName("getFragmentColorOf")
        fun getFragmentColor(fragment: Fragment, @ColorRes colorRes: Int): Int = fragment.getFragmentColor(colorRes)

        @JvmName("addLifecycleObserverOf")
        fun addLifecycleObserver(fragment: Fragment, observer: LifecycleCallbacks) =
            fragment.addLifecycleObserver(observer)

        @JvmName("finishActivityOf")
        fun finishActivity(fragment: Fragment) = fragment.finishActivity()

        @JvmName("setupSystemBarsOf")
        fun setupSystemBars(owner: SystemBarsOwner, activity: BaseActivity, window: Window, updatePaddingRoot: View) =
            owner.setupSystemBars(activity, window, updatePaddingRoot)

        /** Finishes every open page showing one of [classes]. */
        fun finishPages(vararg classes: Class<*>) = app.util.AndroidUtils.finishActivities(*classes)

        fun isValidPassword(password: String?): Boolean = app.util.AndroidUtils.isValidPassword(password)

        /**
         * Rounds to the nearest pixel. Example: 10 dp at density 2.75 gives 27.5, which rounds to
         * 28.
         */
        fun dpToPxInt(dp: Int): Int =
            Math.round(dp * AppContext.getApplication().resources.displayMetrics.density)

        fun cacheDir(): File = AppContext.getCacheDir()

        fun logEvent(event: AnalyticsEvent) = dispatchEvent(event)

        fun report(event: AnalyticsEvent) = dispatchEvent(event)

        /** Hands the window insets of [decorView], display cutout included, to [listener]. */
        fun handleCutoutAdaptation(decorView: View, listener: androidx.core.view.OnApplyWindowInsetsListener) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(decorView, listener)
        }

        fun RecipeDetailsHolder.resolveString(resId: Int): String {
            return itemView.context.getString(resId)
        }

        /**
         * Formats seconds as hours and minutes, with any leftover seconds rounded up to a whole
         * minute. An empty string comes back when nothing is left to show.
         */
        fun formatDuration(seconds: Int?, extraStyle: Int): String {
            // With bit 2 set in extraStyle, the number and unit are joined without a space.
            val suffixStyle = if ((extraStyle and 2) != 0) "" else " "

            var (h, m, s) = SystemTimeUtils.secondsToHms(seconds)
            // Partial minutes round up, so 30 seconds shows as 1 minute.
            if (s > 0) m += 1
            // Caps the rounded-up value at 59 so the output never shows 60 minutes next to the
            // hour.
            if (m == 60) m--

            if (h > 0) {
                return StringBuilder().append("${h}${suffixStyle}${TextViewHelper.getString(R.string.h)}")
                    .apply {
                        if (m > 0) append(" ${m}${suffixStyle}${TextViewHelper.getString(R.string.min)}")
                    }.toString()
            }

            if (m > 0) return "${m}${suffixStyle}${TextViewHelper.getString(R.string.min)}"

            if (s > 0) {
                return Utils.concat3("1", suffixStyle, TextViewHelper.getString(R.string.min))
            }

            return ""
        }

        /**
         * Returns a new empty file in the cache directory, or null when there is no cache
         * directory or none of the 100 candidate names can be created.
         */
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // The process and thread ids in the prefix keep names from different threads apart;
            // the counter separates files within one thread.
            val prefix = ".font${Process.myPid()}-${Process.myTid()}-"

            var i = 0
            while (i < 100) {
                val file = File(cacheDir, prefix + i.toString())
                try {
                    // createNewFile returns false when the name already exists, so taken names and
                    // I/O errors both move on to the next index.
                    if (file.createNewFile()) return file
                } catch (ignored: IOException) {
                }
                i++
            }
            return null
        }
    }

    /**
     * The abstract operations below work on AsyncFuture and its WaiterNode and ListenerNode
     * chains; subclasses implement them, and nothing in the companion calls them.
     */
    abstract fun isEntryCompatible(
        owner: AsyncFuture,
        child: ListenerNode,
        newData: ListenerNode
    ): Boolean

    abstract fun setNext(
        lastParent: WaiterNode,
        writeRef: WaiterNode
    )

    abstract fun onThreadTerminated(
        value: WaiterNode,
        thread: Thread
    )

    abstract fun isOrderedBefore(
        prevBefore: AsyncFuture,
        parent: WaiterNode,
        child: WaiterNode
    ): Boolean

    abstract fun getNodeRef(node: AsyncFuture): WaiterNode
    abstract fun equalsByKey(
        hashKey: AsyncFuture,
        byKey: Any?,
        localData: Any?
    ): Boolean

    abstract fun getNodeData(node: AsyncFuture): ListenerNode
}
