/*
 * Gathers static Android helpers in a companion object and a small abstract base whose two
 * concrete view helpers rely on process-wide capability flags held there. The helpers cover
 * finishing tracked activities, a device GUID kept in system settings, an external file and
 * preferences, input checks, and intents for settings, the store and file viewing. They also
 * handle edge-to-edge windows, Glide image loading, device identifiers, screen and inset queries,
 * numeric conversions and a lazily built ConnectionManager. Both window-setup paths call
 * setLightSystemBars before installing an InsetsApplier, and every image loader ends in loadImage.
 */
package app.util

import com.bumptech.glide.load.model.GlideUrl
import app.image.PlaceholderTransform
import app.core.ActivityTracker
import core.StatusBarStyle
import app.core.FileTypeInfo
import app.core.FileTypes
import app.core.InsetsApplier
import app.core2.AppContext
import app.core2.DebugFlags
import app.connection.ConnectionManager
import com.google.common.base.Preconditions
import com.google.common.base.Strings
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.util.ParsableByteArray
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.request.RequestOptions
import androidx.fragment.app.DialogFragment

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.google.android.material.imageview.ShapeableImageView
import com.dorvitec.module.android.R
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays
import java.util.UUID
import java.util.regex.Pattern

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class AndroidUtils {
    public companion object {
        /**
         * Starts true and is cleared the first time View.transitionAlpha throws NoSuchMethodError.
         * Because it lives in the companion it is shared by all instances, so after one failure
         * both alpha helpers go straight to plain alpha.
         */
        @JvmField
        var alphaSupported: Boolean = true

        /**
         * Reflective handle to View's private mViewFlags, filled by the first
         * setTransitionVisibility call. It stays null if the lookup failed, which makes that
         * method do nothing.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set once the lookup has been tried, whether it worked or not, so the reflection runs at
         * most once per process.
         */
        @JvmField
        var viewFlagsFetched: Boolean = false

        @JvmStatic
        public fun finishActivities(vararg classes: Class<*>) {
            // The size is read before the loop, so each pass walks exactly the activities present
            // when the call began.
            val objects: ArrayList<Activity> = ActivityTracker.activities
            var index: Int = 0
            val size: Int = objects.size
            while (index < size) {
                val activity: Activity = objects.get(index)
                index++
                for (activity2 in classes) {
                    // Exact class match only, so a subclass of a listed activity class is left
                    // running.
                    if (activity.javaClass == activity2) {
                        activity.finish()
                    }
                    // Also finishes a container activity whose hosted fragment class equals the
                    // listed class, so callers can close a screen by its fragment type.
                    if (activity is FragmentContainerActivity && activity.getFragmentClass() == activity2) {
                        activity.finish()
                    }
                }
            }
        }

        @JvmStatic
        public fun finishActivitiesAssignable(vararg classes: Class<*>) {
            val objects: ArrayList<Activity> = ActivityTracker.activities
            var index: Int = 0
            val size: Int = objects.size
            while (index < size) {
                val activity: Activity = objects.get(index)
                index++
                for (activity2 in classes) {
                    // Only container activities are considered here, and matching is by
                    // assignability: passing a base fragment class finishes every host whose
                    // fragment extends it. Plain activities are never finished by this method.
                    if (activity is FragmentContainerActivity) {
                        if (activity.getFragmentClass() != null && activity2.isAssignableFrom(activity.getFragmentClass()!!)) {
                            activity.finish()
                        }
                    }
                }
            }
        }

        @JvmStatic
        public fun getDeviceGuid(app: Application?): String {
            val guidKey: String = "uuid"
            val guidName: String = "GUID_uuid"
            // Lookup order is system settings, then the external file, then shared preferences,
            // with the first non-empty value winning. A value found in a later store is not copied
            // back into the earlier ones. With a null app, every store is skipped and a fresh
            // random UUID is returned on each call without being saved.
            var guid: String? = if (app == null) "" else Settings.System.getString(app.getContentResolver(), guidName)
            if (TextUtils.isEmpty(guid)) {
                try {
                    val guidFile: File? = getGuidFile(app)
                    if (guidFile != null) {
                        // Only the first line of the file is used. Any read error is swallowed, so
                        // the lookup falls through to preferences.
                        val reader: BufferedReader = BufferedReader(FileReader(guidFile))
                        try {
                            val guidValue: String? = reader.readLine()
                            if (guidValue != null) {
                                guid = guidValue
                            }
                        } finally {
                            reader.close()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            if (TextUtils.isEmpty(guid)) {
                guid = if (app != null) app.getSharedPreferences("GUID", 0).getString(guidKey, "") else ""
            }
            if (TextUtils.isEmpty(guid)) {
                // A new UUID is written to preferences unconditionally, to settings only when the
                // app holds write-settings permission, and to the external file only when
                // getGuidFile returns one. Every write failure is ignored and the UUID is still
                // returned.
                val uuid: String = UUID.randomUUID().toString()
                if (app != null) {
                    app.getSharedPreferences("GUID", 0).edit().putString(guidKey, uuid).apply()
                }

                if (app != null && Settings.System.canWrite(app)) {
                    try {
                        Settings.System.putString(app.getContentResolver(), guidName, uuid)
                    } catch (e2: Exception) {
                    }
                }

                val uuidFile: File? = getGuidFile(app)
                if (uuidFile != null) {
                    try {
                        val writer: BufferedWriter = BufferedWriter(FileWriter(uuidFile))
                        try {
                            if (!uuidFile.exists()) {
                                uuidFile.createNewFile()
                            }
                            writer.write(uuid)
                            writer.flush()
                        } finally {
                            writer.close()
                        }
                    } catch (e3: Exception) {
                    }
                }
                return uuid
            }
            return guid!!
        }

        @JvmStatic
        public fun getGuidFile(app: Application?): File? {
            // On API 30 and above no file is used at all. Below that it needs the storage write
            // permission granted (0 is PackageManager.PERMISSION_GRANTED) and external storage
            // mounted, otherwise it returns null.
            if (Build.VERSION.SDK_INT >= 30 || app == null) {
                return null
            }
            val permissionCheck: Int =
                app.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            if (permissionCheck == 0 && "mounted".equals(Environment.getExternalStorageState())) {
                return File(
                    Environment.getExternalStorageDirectory(),
                    "Android/.GUID_uuid"
                )
            }
            return null
        }

        @JvmStatic
        public fun isValidEmail(email: String?): Boolean {
            try {
                if (TextUtils.isEmpty(email)) {
                    return false
                }

                val components: Array<String> =
                    email!!.split("@").toTypedArray()
                if (components.size != 2) {
                    return false
                }

                val local: String = components.get(0)
                // The local part must be 1 to 64 characters and not whitespace only. The domain
                // part, checked next, must be 1 to 255 characters.
                if (local.isEmpty() || local.length > 64 || local.trim().isEmpty()) {
                    return false
                }

                val domain: String = components.get(1)
                if (domain.isEmpty() || domain.length > 255 || domain.trim().isEmpty()) {
                    return false
                }

                return Pattern.compile("^.+@.+\\.[A-Za-z]+$").matcher(email).matches()
            } catch (e: Exception) {
                return false
            }
        }

        @JvmStatic
        public fun isValidPassword(password: String?): Boolean {
            // Requires 6 to 16 characters including at least one letter and one digit. "abc123"
            // passes, "abcdef" and "12345" fail. Null or empty input returns false.
            val pattern: String = "^(?=.*[A-Za-z])(?=.*\\d).{6,16}$"
            try {
                if (!TextUtils.isEmpty(password)) {
                    return Pattern.compile(pattern).matcher(password).matches()
                }
            } catch (other: Exception) {
            }
            return false
        }

        @JvmStatic
        public fun indexOf(array: IntArray, target: Int, from: Int, to: Int): Int {
            var i: Int = from
            while (i < to) {
                if (array.get(i) == target) {
                    return i
                }
                i++
            }
            return -1
        }

        @JvmStatic
        public fun openAppSettings(context: Context) {
            // Opens the system details screen for this package. If no activity handles the intent,
            // the error is printed only in debug or logging builds and otherwise ignored.
            try {
                val intent: Intent = Intent()
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", context.getPackageName(), null))
                ContextCompat.startActivity(context, intent, null)
            } catch (t: Throwable) {
                if (DebugFlags.debugBuild || DebugFlags.logEnabled) {
                    t.printStackTrace()
                }
            }
        }

        @JvmStatic
        public fun openMarket(context: Context) {
            val getter: String? = context.getPackageName()
            val pkg: String? = getter
            try {
                val marketUri: String = "market://details?id=" + (pkg ?: null)
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))
                val googlePlay: String = "com.android.vending"
                // The store package name is a non-empty constant, so the intent is always pinned
                // to that app. On devices without it the start fails and is swallowed by the catch
                // below.
                if (!TextUtils.isEmpty(googlePlay)) {
                    intent.setPackage(googlePlay)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(context, intent, null)
            } catch (t: Throwable) {
                if (DebugFlags.debugBuild || DebugFlags.logEnabled) {
                    t.printStackTrace()
                }
            }
        }

        @JvmStatic
        public fun openFileAuto(activity: Activity?, file: File?) {
            val getter: String? = file?.getPath()
            // The MIME type is taken from the file name's extension. An unknown extension gives a
            // null type, which openFile passes on unchanged.
            val ext: FileTypeInfo? = FileTypes.forFileName(getter)
            val type: String? = if (ext != null) ext.mimeType else null
            openFile(activity, file, type)
        }

        @JvmStatic
        public fun openFile(activity: Activity?, file: File?, type: String?) {
            if (file == null || activity == null) {
                return
            }

            var fileToOpen: File = file
            // An existing file is copied into a fixed folder under the app's external Downloads
            // directory and the copy is shared. A copy with the same name is overwritten. A
            // missing file is shared as given. I/O errors here are not caught and propagate to the
            // caller.
            if (file.exists()) {
                val externalFilesDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                val tempPath: String? = if (externalFilesDir != null) externalFilesDir.getPath() else null

                val fileName: String = file.getName()
                val dir: String = tempPath + "/openfilebyotherapp_tmep/" + fileName
                val temp: File = File(dir)
                if (!temp.exists()) {
                    temp.parentFile?.mkdirs()
                    temp.createNewFile()
                }
                temp.writeBytes(file.readBytes())
                fileToOpen = temp
            }

            val intent: Intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val authority: String = activity.getPackageName() + ".fileprovider"
            // The authority is the package name plus ".fileprovider". FileProvider throws
            // IllegalArgumentException if that provider is not declared or the file lies outside
            // its configured paths.
            val uri: Uri = FileProvider.getUriForFile(activity, authority, fileToOpen)
            // Grants the receiving app read access to this URI only. Without it the viewer could
            // not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, type)
            ContextCompat.startActivity(activity, intent, null)
        }

        @JvmStatic
        public fun <T> Collection<T?>.toIntArray(): IntArray {
            val expected: Array<Any?> = this.toTypedArray<Any?>()
            val size: Int = expected.size
            val actual: IntArray = IntArray(size)
            var i: Int = 0
            while (i < size) {
                // Each element is cast to Number and truncated: 2.9 becomes 2. A null or
                // non-numeric element throws, so the collection must hold only numbers.
                actual[i] = (expected.get(i) as Number).toInt()
                i++
            }
            return actual
        }

        @JvmStatic
        public fun applyEdgeToEdge(
            activity: FragmentActivity,
            statusBarTextColor: StatusBarStyle?,
            navigationBarTextColor: StatusBarStyle?,
            handler: Function3<*, *, *, *>?
        ) {
            val window: Window = activity.getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Passing false makes the decor stop fitting system windows, so content is laid out
            // behind the transparent status and navigation bars and the insets handler must pad
            // it.
            setLightSystemBars(window, false)

            window.setStatusBarColor(Color.TRANSPARENT)
            window.setNavigationBarColor(Color.TRANSPARENT)

            val decorView: View = window.getDecorView()
            val strategy = WindowInsetsControllerCompat(window, decorView)

            if (statusBarTextColor != null) {
                // TEXT_DARK requests light bar appearance, meaning dark icons. A null style leaves
                // the current appearance untouched.
                strategy.isAppearanceLightStatusBars = statusBarTextColor == StatusBarStyle.TEXT_DARK
            }
            if (navigationBarTextColor != null) {
                strategy.isAppearanceLightNavigationBars = navigationBarTextColor == StatusBarStyle.TEXT_DARK
            }

            if (handler != null) {
                // The cast is unchecked, so the handler must actually take (WindowInsetsCompat,
                // Int?, Int?) and return WindowInsetsCompat, or it fails when insets arrive. The
                // activity path passes 1 to InsetsApplier, where the dialog path passes 0.
                @Suppress("UNCHECKED_CAST") ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), InsetsApplier(handler as Function3<WindowInsetsCompat, Int?, Int?, WindowInsetsCompat>, 1))
            }
        }

        /** As above, with [onInsets] told each set of window insets, which pass on unchanged. */
        @JvmStatic
        public fun applyEdgeToEdge(
            activity: FragmentActivity,
            statusBarTextColor: StatusBarStyle?,
            navigationBarTextColor: StatusBarStyle?,
            onInsets: (WindowInsetsCompat) -> Unit
        ) = applyEdgeToEdge(activity, statusBarTextColor, navigationBarTextColor) { insets: WindowInsetsCompat, _: Int?, _: Int? ->
            onInsets(insets)
            insets
        }

        @JvmStatic
        public fun applyDialogInsets(
            fragment: DialogFragment,
            insetsBlock: Function3<*, *, *, *>
        ) {
            // Returns silently when the fragment's dialog or its window does not exist yet, so
            // call this once the dialog has been created.
            val dialog: Dialog = fragment.getDialog() ?: return
            dialog.getWindow()?.let { window: Window ->
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
                setLightSystemBars(window, false)
                window.setStatusBarColor(Color.TRANSPARENT)
                window.setNavigationBarColor(Color.TRANSPARENT)
                // Only dark mode changes bar appearance, forcing light icons. In light mode the
                // existing appearance is kept.
                if (AppContext.isDarkMode) {
                    val decorView: View = window.getDecorView()
                    val strategy = WindowInsetsControllerCompat(window, decorView)
                    strategy.isAppearanceLightStatusBars = false
                    strategy.isAppearanceLightNavigationBars = false
                }

                @Suppress("UNCHECKED_CAST") ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), InsetsApplier(insetsBlock as Function3<WindowInsetsCompat, Int?, Int?, WindowInsetsCompat>, 0))
            }
        }

        @JvmStatic
        public fun setLightSystemBars(window: Window, enabled: Boolean) {
            // The API 35 and API 30 branches make the same call. Here true means the decor fits
            // system windows and false means edge-to-edge.
            if (Build.VERSION.SDK_INT >= 35) {
                WindowCompat.setDecorFitsSystemWindows(window, enabled)
                return
            }

            if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, enabled)
                return
            }

            val decorView: View = window.getDecorView()
            var visibility: Int = decorView.getSystemUiVisibility()
            val layoutFlags: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Below API 30 the deprecated visibility flags do the same job: false ORs in the
            // stable, hide-navigation and fullscreen layout flags, and true clears only those
            // three bits, leaving the other flags as they were.
            visibility =
                if (enabled) visibility and layoutFlags.inv() else visibility or layoutFlags
            decorView.setSystemUiVisibility(visibility)
        }

        @JvmStatic
        public fun loadImage(
            imageView: AppCompatImageView,
            imageUrlPath: Any?,
            optionsBlock: ((RequestOptions) -> RequestOptions?)?
        ) {
            // A null or empty path does nothing, so a view being reused keeps whatever image it
            // already shows.
            if (imageUrlPath == null || imageUrlPath is String && (imageUrlPath as String).length == 0) {
                return
            }

            // Strings are wrapped in GlideUrl. Any other model, such as a Uri, File or resource
            // id, is handed to Glide unchanged.
            val loadData: Any = if (imageUrlPath is String) {
                GlideUrl(imageUrlPath as String)
            } else {
                imageUrlPath
            }

            // Glide.with(view) ties the request to the lifecycle of the view's host, and into()
            // replaces any earlier request on the same view.
            val requestManager = Glide.with(imageView)
            // Disk caching is off by default. The options block receives this base and may return
            // a replacement; a null return keeps the base.
            var options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            if (optionsBlock != null) {
                val custom: RequestOptions? = optionsBlock.invoke(options)
                if (custom != null) {
                    options = custom
                }
            }

            requestManager.load(loadData)
                .apply(options)
                .into(imageView)
        }

        @JvmStatic
        public fun loadImageWithColor(
            imageView: AppCompatImageView,
            imageUrlPath: String?,
            placeHolderColor: Int?
        ) {
            // The argument is used as a color resource id, not a color int, because it goes
            // through ContextCompat.getColor. Without it a gray resource is chosen that matches
            // dark mode.
            val holderDrawableConstantsResId: Int =
                placeHolderColor ?: if (AppContext.isDarkMode) R.color.color_glide_gray_default_dark else R.color.color_glide_gray_default

            val placeHolderDrawable: ColorDrawable = ColorDrawable(
                ContextCompat.getColor(imageView.getContext(), holderDrawableConstantsResId)
            )

            // A null URL shows the placeholder directly without starting Glide. An empty string
            // goes to loadImage, which returns early and leaves the view as it was.
            if (imageUrlPath == null) {
                imageView.setImageDrawable(placeHolderDrawable)
            } else {
                this.loadImage(imageView, imageUrlPath) { options ->
                    options.placeholder(placeHolderDrawable)
                }
            }
        }

        @JvmStatic
        public fun loadImageWithResource(
            imageView: ShapeableImageView,
            imageUrlPath: String?,
            @DrawableRes placeHolderResId: Int
        ) {
            if (imageUrlPath == null) {
                imageView.setImageResource(placeHolderResId)
            } else {
                // PlaceholderTransform is passed as the options block, so loadImage's
                // disk-cache-off base is handed to it first.
                this.loadImage(
                    imageView,
                    imageUrlPath,
                    PlaceholderTransform(placeHolderResId)
                )
            }
        }

        @JvmStatic
        public fun findParameterizedSuperclass(cls: Class<*>?): ParameterizedType? {
            if (cls == null) {
                return null
            }

            val type: Type? = cls.genericSuperclass
            if (type != null && type is ParameterizedType) {
                return type as ParameterizedType
            }

            // O(h), h = depth of inheritance tree
            return this.findParameterizedSuperclass(cls.superclass)
        }

        @JvmStatic
        public fun getDrmDeviceId(): String {
            return try {
                // Any failure, including an unsupported scheme or a missing property, is caught
                // below and gives an empty string.
                val drm = MediaDrm(UUID(-1301668207276963122L, -6645017420763422227L))
                val bytes = try {
                    drm.getPropertyByteArray("deviceUniqueId")
                } finally {
                    // The finally block frees the DRM session even when reading the property
                    // throws. close() exists from API 28, and release() is used before that.
                    if (Build.VERSION.SDK_INT >= 28) drm.close() else drm.release()
                } ?: return ""
                val sb =  StringBuilder()
                for (b in bytes) {
                    // Each byte becomes two lowercase hex digits, with negative bytes formatted as
                    // unsigned: 10 gives "0a" and -1 gives "ff".
                    sb.append(String.format("%02x", b))
                }
                sb.toString()
            } catch (e: Throwable) {
                ""
            }
        }

        @JvmStatic
        public fun getBuildFingerprint(): String {
            // Builds exactly 15 digits, each the last digit of a Build field's length: a MODEL of
            // "Pixel 7" (length 7) contributes 7. The ABI list counts by the length of its
            // bracketed, comma-joined text.
            return StringBuilder().apply {
                append(Build.BOARD.length % 10)
                append(Arrays.deepToString(Build.SUPPORTED_ABIS).length % 10)
                append(Build.DEVICE.length % 10)
                append(Build.DISPLAY.length % 10)
                append(Build.HOST.length % 10)
                append(Build.ID.length % 10)
                append(Build.MANUFACTURER.length % 10)
                append(Build.BRAND.length % 10)
                append(Build.MODEL.length % 10)
                append(Build.PRODUCT.length % 10)
                append(Build.BOOTLOADER.length % 10)
                append(Build.HARDWARE.length % 10)
                append(Build.TAGS.length % 10)
                append(Build.TYPE.length % 10)
                append(Build.USER.length % 10)
            }.toString()
        }

        @JvmStatic
        public fun getScreenSize(context: Activity): Pair<Int, Int> {
            val sdk: Int = Build.VERSION.SDK_INT
            @Suppress("DEPRECATION")
            val windowScreenSize: Rect = if (sdk >= 30) context.windowManager.currentWindowMetrics.bounds
                else Rect().also { context.windowManager.defaultDisplay.getRectSize(it) }
            val width: Int = windowScreenSize.width()
            return Pair(width, windowScreenSize.height())
        }

        @JvmStatic
        public fun getStatusBarInsets(activity: Activity): Pair<Int, Int>? {
            // Returns null while the decor view is not attached. Otherwise it returns the status
            // bar's top inset paired with the navigation bar's bottom inset.
            val insets: WindowInsetsCompat = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView()) ?: return null
            val bottom: Int = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            return Pair(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, bottom)
        }

        @JvmStatic
        public fun deserializeError(serialName: String, decoder: Decoder): String {
            // Only builds the message text, naming the decoder's runtime class. Throwing is left
            // to the caller. serializeError below does the same for encoders.
            return "Cannot deserialize $serialName with \'" + (decoder::class.simpleName) + "\'. This serializer can only be used with SavedStateDecoder. Use \'decodeFromSavedState\' instead."
        }

        @JvmStatic
        public fun serializeError(encoder: Encoder, serialName: String): String {
            return "Cannot serialize $serialName with \'" + encoder::class.simpleName + "\'. This serializer can only be used with SavedStateEncoder. Use \'encodeToSavedState\' instead."
        }

        @JvmStatic
        public fun Long.toIntChecked(): Int {
            val result: Int = toInt()
            // A round trip through Int detects overflow: 2147483648 converts to -2147483648, which
            // does not equal the original, so Guava throws IllegalArgumentException "Out of range:
            // 2147483648".
            Preconditions.checkArgument(result.toLong() == this, "Out of range: %s", this)
            return result
        }

        @JvmStatic
        public fun Long.clampToInt(): Int {
            // Saturates instead of wrapping: 3000000000 gives Int.MAX_VALUE, while -5 is returned
            // as -5.
            return if (this > 2147483647L) {
                Int.MAX_VALUE
            } else if (this < -2147483648L) {
                Int.MIN_VALUE
            } else {
                toInt()
            }
        }

        @JvmStatic
        public fun equalsIgnoringParentheses(current: String, other: String?): Boolean {
            if (current == other) {
                return true
            }
            if (current.isEmpty()) {
                return false
            }
            var depth: Int = 0
            var idx: Int = 0
            for (ch in current) {
                // idx++ compares the old value, so the first character must be '('. After the
                // increment, idx is the 1-based position of ch, which lets the ')' check tell
                // whether the outer pair closes at the very end.
                if (idx++ == 0 && ch != '(') return false
                if (ch == '(') depth++
                else if (ch == ')' && --depth == 0 && idx != current.length) return false
            }
            if (depth != 0) return false
            val aContent: String = current.substring(1, current.length - 1)
            return aContent.trim() == other
        }

        @JvmStatic
        public fun readPackedLong(input: ParsableByteArray, fieldNumber: Int, type: Int): Long {
            // The second argument is used as an absolute read offset. Every rejection returns
            // -9223372036854775807, which is one above Long.MIN_VALUE.
            input.setPosition(fieldNumber)
            if (input.bytesLeft() < 5) return -9223372036854775807L
            // readInt consumes four bytes big-endian. The type check compares the 13 bits selected
            // by 0x1fff00 after shifting right by 8.
            val header: Int = input.readInt()
            if ((header and 0x800000) != 0) return -9223372036854775807L
            if ((header and 0x1fff00) shr 8 != type) return -9223372036854775807L
            // Because && short-circuits, the later bytes are read only if bit 0x20 is set. A
            // failed check can leave the position advanced by one or two bytes before the sentinel
            // is returned.
            if ((header and 0x20) != 0 && input.readUnsignedByte() >= 7 && input.bytesLeft() >= 7 && (input.readUnsignedByte() and 0x10) == 16) {
                val bytes: ByteArray = ByteArray(6)
                input.readBytes(bytes, 0, 6)

                // 33-bit value assembled from the first five bytes
                return ((bytes[0].toLong() and 0xffL) shl 25) or
                        ((bytes[1].toLong() and 0xffL) shl 17) or
                        ((bytes[2].toLong() and 0xffL) shl 9) or
                        ((bytes[3].toLong() and 0xffL) shl 1) or
                        ((bytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        @JvmStatic
        public fun Int.clampSize(defaultValue: Int): Int {
            // The floor may not exceed 1073741823 (2^30 - 1), otherwise the call throws. The
            // result is clamped to [defaultValue, 1073741823]: 5.clampSize(16) gives 16, and
            // 2000000000.clampSize(16) gives 1073741823.
            if (defaultValue > 1073741823) {
                throw IllegalArgumentException(
                    Strings.lenientFormat("min (%s) must be less than or equal to max (%s)", defaultValue, 1073741823)
                )
            }
            return Math.min(Math.max(this, defaultValue), 1073741823)
        }

        @JvmStatic
        public fun getConnectionManager(): ConnectionManager {
            // The check outside the lock skips locking once the instance exists. The repeated
            // check inside the lock stops a second thread that waited on it from creating another
            // manager.
            if (ConnectionManager.instance == null) {
                synchronized(ConnectionManager.lock) {
                    if (ConnectionManager.instance == null) {
                        val manager: ConnectionManager = ConnectionManager()
                        ConnectionManager.instance = manager
                    }
                }
            }
            return ConnectionManager.instance!!
        }
    }

    /**
     * Abstract per-instance hooks that subclasses implement. Nothing in this class calls them.
     */
    abstract fun bind(item: Any?)

    abstract fun setStart(value: Int)

    abstract fun setEnd(value: Int)

    abstract fun setListener(listener: Any?)

    abstract fun setMin(value: Int)

    abstract fun setMax(value: Int)

    abstract fun setFraction(value: Float)

    open fun setTransitionAlpha(view: View, alpha: Float) {
        // Uses View.transitionAlpha when the runtime has it. The first NoSuchMethodError clears
        // the shared flag, so that call and every later one fall back to setAlpha.
        if (alphaSupported) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        view.setAlpha(alpha)
    }

    open fun setTransitionVisibility(view: View, visibility: Int) {
        // The private field is looked up at most once. On NoSuchFieldException only a log line is
        // written and the field stays null, so later calls change nothing.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field: Field? = viewFlagsField
        if (field != null) {
            try {
                val flags: Int = field.getInt(view)
                // replace only the visibility bits
                viewFlagsField!!.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    abstract fun setState(value: Int)

    abstract fun reset()

    abstract fun draw(target: Any?, x: Float, y: Float)

    open fun getTransitionAlpha(view: View): Float {
        // Mirrors setTransitionAlpha and shares its flag: once either method has hit
        // NoSuchMethodError, this one returns plain alpha.
        if (alphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        return view.getAlpha()
    }

    abstract fun getState(): Int
}
