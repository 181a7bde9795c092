package app.media2

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle

import app.media.MediaCodecFactory
import app.mqtt2.DeviceTypes
import app.mqtt2.SessionManager2
import app.util2.DummyMediaDrm
import com.google.android.material.shape.ShapeAppearanceModel
import bluetooth.pair.ApiDictHelper
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import factory.ObjectFactory
import okio.HexUtils
import lifecycle.ActivityHook
import lifecycle.Lifecycle
import lifecycle.LifecycleListener
import loader.ApkLibraryEntry
import loader.IntPool
import loader.LibraryLoader
import log.Logger2
import android.text.Spanned
import livedata.LiveDataUtils

import com.google.android.material.R
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Enumeration
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class AppUtils(@JvmField val kind: Int) : Lifecycle, ActivityHook, ObjectFactory {

    /**
     * Whatever arguments are passed, this constructor always produces kind 6.
     */
    constructor(loader: LibraryLoader, host: androidx.fragment.app.Fragment?) : this(6)

    /**
     * Starts the listener immediately, on the caller's thread.
     */
    override fun startListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun onRegister(listener: LifecycleListener) {
    }

    override fun onFragmentAttached(activity: androidx.fragment.app.FragmentActivity) {
    }

    companion object {
        @JvmStatic
        fun getApkPaths(context: Application): Array<String> {
            // The base APK always comes first and any splits follow in their declared order. With
            // no splits the result has exactly one path.
            val appInfo = context.applicationInfo
            val splitSourceDirs: Array<String>? = appInfo.splitSourceDirs
            if (splitSourceDirs == null || splitSourceDirs.isEmpty()) {
                return arrayOf(appInfo.sourceDir)
            }
            val apkPaths = Array(1 + splitSourceDirs.size) { "" }
            apkPaths[0] = appInfo.sourceDir
            System.arraycopy(splitSourceDirs, 0, apkPaths, 1, splitSourceDirs.size)
            return apkPaths
        }

        @JvmStatic
        fun findLibraryAbis(context: Application, libName: String): Array<String> {
            val sep = File.separatorChar
            // Matches "lib/<abi>/<libName>" where the abi segment holds no separator. Nested paths
            // under lib never match.
            val libPathPattern = Pattern.compile("lib$sep([^\\$sep]*)$sep$libName")
            val abis = HashSet<String>()
            for (apkPath in getApkPaths(context)) {
                // An APK that cannot be opened is skipped, so an unreadable split removes only its
                // own ABIs.
                val apk: ZipFile = try {
                    ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (ioe: IOException) {
                    continue
                }
                val entries: Enumeration<out ZipEntry> = apk.entries()
                while (entries.hasMoreElements()) {
                    val entry: ZipEntry = entries.nextElement()
                    val matcher: Matcher = libPathPattern.matcher(entry.name)
                    if (matcher.matches()) {
                        abis.add(matcher.group(1))
                    }
                }
                closeQuietly(apk)
            }
            // The set merges ABIs found in several APKs. Its order is not defined.
            return abis.toTypedArray()
        }

        /**
         * Returns an un-opened [ZipEntry]
         * referencing the native library called `libName` corresponding to the first ABI in `abis` that appears
         * in one of the APK files associated with `context`.
         *
         * @param context the context to use
         * @param abis    the ABIs to try to find libraries for. The entries are searched sequentially and the first one to have
         * offer a library is returned.
         * @param libName the library to try to find
         * @param logger    where log messages are logged
         * @return the opened APK file and the zip entry corresponding to the requested library, or `null` if none was found.
         */
        @JvmStatic
        fun findNativeLibrary(
            context: Application, abis: Array<String>, libName: String, logger: IntPool
        ): ApkLibraryEntry? {
            for (apkPath in getApkPaths(context)) {
                var apk: ZipFile? = null
                // Makes up to five attempts to open each APK. If all five fail, that APK is
                // skipped and the search goes on to the next one.
                for (attempt in 0 until 5) {
                    try {
                        apk = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        break
                    } catch (ioe: IOException) {
                        // Ignored
                    }
                }
                if (apk == null) {
                    continue
                }
                // We've opened this APK. If we can't find a native library in it for the ABI that
                // we're interested in then we'll close it before moving on to the next one.
                for (attempt in 0 until 5) {
                    // The order of abis sets the priority, so the first ABI with a matching entry
                    // wins even when later ones exist too.
                    for (abi in abis) {
                        val sep = File.separatorChar
                        val entryName = "lib$sep$abi$sep$libName"
                        logger.log("Looking for %s in APK %s...", entryName, apkPath)
                        val lib: ZipEntry? = apk.getEntry(entryName)
                        if (lib != null) {
                            // The returned entry holds the still-open ZipFile, and closing it
                            // falls to the caller.
                            val result = ApkLibraryEntry()
                            result.zipFile = apk
                            result.entry = lib
                            return result
                        }
                    }
                }
                // An APK is closed only here, when none of the ABIs matched in it.
                try {
                    apk.close()
                } catch (ioe: IOException) {
                    // Ignored
                }
            }
            return null
        }

        @JvmStatic
        fun openProbeUrl(
            context: Context,
            deviceModel: String,
            deviceSn: String
        ) {
            // Nothing opens when there are no user settings or the help.insertProbe.url entry is
            // missing.
            val userSettings = SessionManager2.getUserSettings()
            if (userSettings != null) {
                val url = ApiDictHelper.getNestedDictValue(
                    "help", "insertProbe", "url",
                    userSettings
                )
                if (url != null) {
                    val paramsKv = "deviceModel" to deviceModel
                    val paramsKv2 = "deviceSn" to deviceSn
                    // Uri.Builder encodes both values, and deviceModel comes before deviceSn in
                    // the query.
                    val builder = Uri.parse(url).buildUpon()
                        .appendQueryParameter(paramsKv.first, paramsKv.second)
                    builder.appendQueryParameter(paramsKv2.first, paramsKv2.second)
                    MediaCodecFactory.openRelativeWebPage(
                        context, builder.toString(), "push", false
                    )
                }
            }
        }

        /**
         * Binary search over newline-separated entries in `domainBytes` for the entry equal to the
         * labels of `rules` from `lastRuleIndex` on, joined by '.'.
         */
        @JvmStatic
        fun findSuffixRule(
            domainBytes: ByteArray,
            rules: Array<ByteArray>,
            lastRuleIndex: Int
        ): String? {
            // Preconditions: entries are sorted by unsigned byte value, none is empty, each ends
            // with '\n' (including the last), labels in rules are non-empty, and lastRuleIndex <
            // rules.size.
            var lo = 0
            var hi: Int = domainBytes.size
            while (lo < hi) {
                // Search for a '\n' that marks the start of an entry. Don't go back past the start of the array.
                var mid = (lo + hi) / 2
                // Stopping at -1 makes start 0 for the first entry, which has no '\n' before it.
                while (mid > -1 && domainBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1

                // Now look for the ending '\n'.
                var end = start + 1
                while (domainBytes[end] != '\n'.code.toByte()) {
                    end++
                }
                val entryLength = end - start

                // Compare the rule labels, joined by '.', with the entry byte by byte.
                var ruleIndex = lastRuleIndex
                var ruleByteIndex = 0
                var entryByteIndex = 0
                var expectDot = false
                var diff: Int
                while (true) {
                    val ruleByte: Int
                    if (expectDot) {
                        ruleByte = '.'.code
                        expectDot = false
                    } else {
                        // Compares unsigned, so bytes of 0x80 and above sort after ASCII, matching
                        // the order the entries are sorted in.
                        ruleByte = rules[ruleIndex][ruleByteIndex].toInt() and 0xff
                    }
                    val entryByte = domainBytes[start + entryByteIndex].toInt() and 0xff
                    diff = ruleByte - entryByte
                    if (diff != 0) break

                    entryByteIndex++
                    ruleByteIndex++
                    if (entryByteIndex == entryLength) break

                    if (rules[ruleIndex].size == ruleByteIndex) {
                        // The current label is exhausted; a dot must come before the next one.
                        if (ruleIndex == rules.size - 1) break
                        ruleIndex++
                        expectDot = true
                        // -1 makes the increment after the dot land on byte 0 of the next label.
                        ruleByteIndex = -1
                    }
                }

                when {
                    // The rule sorts before this entry. mid is the '\n' in front of the entry, so
                    // everything from there on is dropped.
                    diff < 0 -> {
                        // Look to the left.
                        hi = mid
                    }
                    diff > 0 -> {
                        // Look to the right.
                        lo = end + 1
                    }
                    else -> {
                        // The compared bytes match, so the lengths of what remains decide.
                        val entryBytesLeft = entryLength - entryByteIndex
                        // At least one side is exhausted by now, so only whether a count is zero
                        // matters here. Not counting dots in ruleBytesLeft does not change that.
                        var ruleBytesLeft = rules[ruleIndex].size - ruleByteIndex
                        for (i in ruleIndex + 1 until rules.size) {
                            ruleBytesLeft += rules[i].size
                        }
                        when {
                            // Example: rules ["com"] against the entry "co". All bytes match,
                            // entryBytesLeft is 0 and ruleBytesLeft is 1, so the search moves
                            // right.
                            ruleBytesLeft < entryBytesLeft -> hi = mid
                            ruleBytesLeft > entryBytesLeft -> lo = end + 1
                            else -> return String(
                                domainBytes, start, entryLength,
                                StandardCharsets.UTF_8
                            )
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Ignore trailing '=' padding and whitespace.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c == '=' || c == '\n' || c == '\r' || c == ' ' || c == '\u0009') {
                    limit--
                } else {
                    break
                }
            }

            // If the input includes whitespace, this output array will be longer than necessary.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            var pos = 0
            while (pos < limit) {
                val c = s[pos]
                val bits: Int
                // Both the standard (+ /) and URL-safe (- _) alphabets are accepted, even mixed in
                // one string.
                when (c) {
                    in 'A'..'Z' -> {
                        // char ASCII value
                        //  A    65    0
                        //  Z    90    25 (65-65)
                        bits = c.code - 'A'.code
                    }
                    in 'a'..'z' -> {
                        // char ASCII value
                        //  a    97    26
                        //  z    122   51 (97-71)
                        bits = c.code - 'G'.code
                    }
                    in '0'..'9' -> {
                        // char ASCII value
                        //  0    48    52
                        //  9    57    61 (48+4)
                        bits = c.code + 4
                    }
                    '+', '-' -> {
                        bits = 62
                    }
                    '/', '_' -> {
                        bits = 63
                    }
                    '\n', '\r', ' ', '\u0009' -> {
                        // Whitespace is skipped anywhere in the input and does not count toward
                        // inCount.
                        pos++
                        continue
                    }
                    else -> {
                        // Invalid character.
                        return null
                    }
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                inCount++
                if (inCount % 4 == 0) {
                    // Bits older than the last 24 stay in word, but shifts and toByte only ever
                    // read the low 24 bits.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }
            when (inCount % 4) {
                1 ->
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                // Example: "QQ" gives word 16 shl 6 or 16 = 0x410. Shifted left by 12 that is
                // 0x410000, and shr 16 emits 0x41.
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return out.toByteString()

            return out.copyOf(outCount).toByteString()
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            // An odd length throws IllegalArgumentException before any digit is read.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            // The first char of each pair is the high nibble, so "4f" gives 0x4F.
            val result = ByteArray(hex.length / 2) { i ->
                val d1: Int = HexUtils.decodeDigit(hex[i * 2]) shl 4
                val d2: Int = HexUtils.decodeDigit(hex[i * 2 + 1])
                (d1 + d2).toByte()
            }
            return result.toByteString()
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            // Keeps the source string with the bytes so the text is at hand without decoding.
            val byteString = s.encodeUtf8()
            return byteString
        }

        @JvmStatic
        fun comparisonKeyOf(bytes: ByteArray): ByteString {
            val byteCount = bytes.size
            // The whole array is taken, so offset 0 and count bytes.size are always in range.
            // Copies the array, so later writes to the caller's bytes do not reach the key.
            return bytes.toByteString(0, byteCount)
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: IOException) {
                // Ignored
            }
        }

        @JvmStatic
        fun createCalendarItemStyle(context: Context, calendarItemStyle: Int): AppUtils {
            // A style resource of 0 is rejected before obtainStyledAttributes is called.
            LiveDataUtils.checkArgument(
                calendarItemStyle != 0,
                "Cannot create a CalendarItemStyle with a styleResId of 0"
            )
            val calendarItemAttributes = context.obtainStyledAttributes(
                calendarItemStyle, R.styleable.MaterialCalendarItem
            )
            val insetLeft = calendarItemAttributes.getDimensionPixelOffset(
                R.styleable.MaterialCalendarItem_android_insetLeft,
                0
            )
            val insetTop = calendarItemAttributes.getDimensionPixelOffset(
                R.styleable.MaterialCalendarItem_android_insetTop,
                0
            )
            val insetRight = calendarItemAttributes.getDimensionPixelOffset(
                R.styleable.MaterialCalendarItem_android_insetRight, 0
            )
            val insetBottom = calendarItemAttributes.getDimensionPixelOffset(
                R.styleable.MaterialCalendarItem_android_insetBottom,
                0
            )
            val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)
            val itemFillColor = LiveDataUtils.getColorStateList(
                context,
                calendarItemAttributes,
                R.styleable.MaterialCalendarItem_itemFillColor
            )
            val itemTextColor = LiveDataUtils.getColorStateList(
                context,
                calendarItemAttributes,
                R.styleable.MaterialCalendarItem_itemTextColor
            )
            val itemStrokeColor = LiveDataUtils.getColorStateList(
                context,
                calendarItemAttributes,
                R.styleable.MaterialCalendarItem_itemStrokeColor
            )
            val itemStrokeWidth = calendarItemAttributes.getDimensionPixelSize(
                R.styleable.MaterialCalendarItem_itemStrokeWidth, 0
            )
            val itemShapeAppearance = calendarItemAttributes.getResourceId(
                R.styleable.MaterialCalendarItem_itemShapeAppearance, 0
            )
            val itemShapeAppearanceOverlay = calendarItemAttributes.getResourceId(
                R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0
            )
            val shapeAppearanceModel = ShapeAppearanceModel.builder(
                context, itemShapeAppearance, itemShapeAppearanceOverlay
            )
                .build()
            // Every attribute is read before recycle, since a recycled TypedArray must not be read
            // again.
            calendarItemAttributes.recycle()
            val style = AppUtils(11)
            // Insets must not be negative.
            LiveDataUtils.checkNonNegative(insets.left)
            LiveDataUtils.checkNonNegative(insets.top)
            LiveDataUtils.checkNonNegative(insets.right)
            LiveDataUtils.checkNonNegative(insets.bottom)
            return style
        }

        @JvmStatic
        fun openSearchWifiFragment(
            context: Context,
            code: Int,
            deviceId: String,
            sn: String,
            deviceModel: String,
            device: BluetoothDevice?,
            haveWarrantyReg: Boolean?,
        ) {
            // The !! throws NullPointerException when DeviceTypes has no code for deviceModel, and
            // this happens before any bundle is built.
            val deviceModelInt: Int = DeviceTypes.getDeviceTypeCode(deviceModel)!!
            Logger2.log("debugWT0x $deviceModelInt$code start SearchWifiV2Fragment hasSkipTag = ", null, null, 6)
            val bundle = Bundle()
            bundle.putInt("DORVITEC_PARAMS_1", code)
            bundle.putString("DORVITEC_PARAMS_2", deviceId)
            // The Bluetooth device is optional, and DORVITEC_PARAMS_3 is left out when it is null.
            if (device != null) {
                bundle.putParcelable("DORVITEC_PARAMS_3", device)
            }
            bundle.putString("sn", sn)
            bundle.putString("deviceModel", deviceModel)
            bundle.putInt("deviceModelInt", deviceModelInt)
            // A null haveWarrantyReg is stored as false.
            bundle.putBoolean("haveWarrantyReg", haveWarrantyReg ?: false)
            DummyMediaDrm.startFragmentActivity(context, SearchWifiV2Fragment::class.java, bundle, 24)
        }
    }

    fun registerShowRecipeDetailsHandler(
        context: Context,
        recipeId: String?,
        from: String,
        block: (Intent) -> Unit = { context.startActivity(it) }
    ) {
        // A null recipeId returns without building an intent or invoking block.
        if (recipeId == null) {
            return
        }
        val args = Bundle()
        args.putString("DORVITEC_PARAMS_1", recipeId)
        args.putString("DORVITEC_PARAMS_2", from)
        val intent = Intent(context, FragmentContainerActivity::class.java)
            .apply {
                putExtra(
                    "KEY_FRAGMENT_CLS_NAME",
                    RecipeDetailsFragment::class.java
                )
                putExtra(
                    "KEY_FRAGMENT_ARGUMENTS",
                    args
                )
            }
        // By default this starts the activity from context. Callers can pass their own block to
        // launch the intent some other way.
        block(intent)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when no package with packageName is installed.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun createList(): Any {
        // Returns a new mutable list on every call, so callers never share one.
        return ArrayList<Any?>()
    }

    /**
     * True only for Spanned instances. A null sequence gives false.
     */
    fun isSpanned(sequence: CharSequence?): Boolean = sequence is Spanned

    fun recordCrash(ex: Exception) {
        Firebase.crashlytics.recordException(ex)
    }

    private fun discardValue(value: Any?) {
    }
}
