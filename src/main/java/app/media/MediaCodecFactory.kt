/*
 * Serves two libraries from one object: as a Glide encoder it writes a GIF drawable's raw bytes to
 * a cache file, and as an ExoPlayer codec adapter factory it picks a synchronous or default
 * adapter from the constructor's kind. The same kind also decides whether l returns a list or a
 * SHA-256 digest; no other state is kept per instance. The remaining instance members are thin
 * wrappers over MediaCodecList and Bitmap, or fixed results. The companion holds static helpers
 * that show bottom dialogs, start the web container activity with a fragment class and an argument
 * bundle, classify HTTP headers, strip response bodies, create codecs by name and walk fragment
 * parents.
 */
package app.media

import okhttp3.Response
import java.util.ArrayList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.ActivityResultHolder
import app.core.ActivityTracker
import app.h5.H5Loader
import app.core2.AppContext
import app.toast.FragmentBottomSheetDialog
import app.ui.listeners.LambdaDispatcher
import app.util.AndroidUtils
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.util.Log
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.android.mvvm.binding.WebFragmentContainerActivity
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkImageDialogV2
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.help.FeedbackFragment
import com.dorvitec.ui.module.help.H5EventFragment
import ui.dialog2.StronglyBottomDarkDialogAction
import ui.dialog2.StronglyBottomDarkImageDialogAction
import ui.dialog2.DorvitecBottomSheetFragment
import app.navigation.ActivityNavigator
import log.Logger2
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.mediacodec.DefaultMediaCodecAdapterFactory
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter
import com.google.android.exoplayer2.util.TraceUtil
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * kind is fixed at construction, and any value other than the ones tested in createAdapter and l
 * falls to their default branch.
 */
class MediaCodecFactory(val kind: Int) : ResourceEncoder<GifDrawable>, MediaCodecAdapter.Factory {


    fun a(key: Key, value: DiskCache.Writer) {}

    fun b(first: Int, second: Int, third: Int, flag: Boolean) {}

    /**
     * Walk indices 0 until m(), which returns the codec count, so each index passed here is one
     * MediaCodecList reports.
     */
    fun c(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    fun clear() {}

    @Throws(IOException::class)
    override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter {
        // Kind 20 picks an adapter by API level (asynchronous from API 31); other kinds take the
        // synchronous create, configure and start path.
        if (kind == 20) {
            return DefaultMediaCodecAdapterFactory().createAdapter(configuration)
        }
        return SynchronousMediaCodecAdapter.Factory().createAdapter(configuration)
    }

    fun e(): SeekMap {
        // The returned map cannot seek; the constant is passed through as its duration.
        return SeekMap.Unseekable(-9223372036854775807L)
    }

    /**
     * A new bitmap is allocated on every call; nothing is pooled or reused.
     */
    fun f(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The input is not read, so the result is -1 whatever it holds.
     */
    fun g(input: ExtractorInput): Long {
        return -1L
    }

    /**
     * Behaves the same as f: a fresh bitmap of the requested size and config each time.
     */
    fun h(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    fun i(bitmap: Bitmap) {
        // After this the bitmap's pixels are freed, so the caller must not draw or read it again.
        bitmap.recycle()
    }

    fun j(source: Any, bitmap: Bitmap) {}

    fun k(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // Reports false for every feature, whatever the capabilities say.
        return false
    }

    fun l(): Any {
        // Kind 0 yields an ArrayList. Every other kind gives a SHA-256 digest, and the checked
        // NoSuchAlgorithmException is rethrown unchecked.
        return when (kind) {
            // A new empty list each call, so callers never share one.
            0 -> ArrayList<Any?>()
            else -> try {
                // A fresh digest instance each call keeps callers from mixing their update state.
                MessageDigest.getInstance("SHA-256")
            } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
                throw RuntimeException(noSuchAlgorithmException)
            }
        }
    }

    fun m(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        // Only IOException is turned into a false result.
        val drawable = data.get()
        try {
            val buffer = drawable.buffer
            // A read-only view has its own position and limit, so writing the file does not move
            // the drawable's buffer.
            ByteBufferUtil.toFile(buffer.asReadOnlyBuffer(), file)
            return true
        } catch (iOException: IOException) {
            // The warning is logged only when the GifEncoder tag is enabled at that level; false
            // is returned either way.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", iOException)
            }
            return false
        }
    }

    fun o(level: Int) {}

    fun p(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // Exact, case-sensitive match on both strings with capabilities ignored:
        // ("secure-playback", "video/avc") gives true, while ("secure-playback", "video/hevc")
        // gives false.
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    fun q(first: Int, second: Int, third: Int, fourth: Int) {}

    fun r() {}

    fun s(position: Long) {}

    fun t(key: Key): File? {
        // No file is found for any key.
        return null
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // SOURCE tells Glide that this encoder writes the original data, which matches encode
        // copying the GIF's source buffer.
        return EncodeStrategy.SOURCE
    }

    fun v(): Boolean {
        return false
    }

    fun z() {}

    companion object {
        @JvmStatic
        fun createLinePath(f: Float, f2: Float, f3: Float, f4: Float): Path {
            // A new path holding one straight segment from (f, f2) to (f3, f4).
            val path = Path()
            path.moveTo(f, f2)
            path.lineTo(f3, f4)
            return path
        }

        @JvmStatic
        fun isEndToEndHeader(str: String): Boolean {
            // Gives false for any of the eight names compared here, ignoring case, and true
            // otherwise: "keep-alive" gives false, "Content-Type" gives true.
            return (!"Connection".equals(str, ignoreCase = true) && !"Keep-Alive".equals(str, ignoreCase = true) && !"Proxy-Authenticate".equals(str, ignoreCase = true) && !"Proxy-Authorization".equals(str, ignoreCase = true) && !"TE".equals(str, ignoreCase = true) && !"Trailers".equals(str, ignoreCase = true) && !"Transfer-Encoding".equals(str, ignoreCase = true)) && !"Upgrade".equals(str, ignoreCase = true)
        }

        // Bit 0x80 of mask turns the flag off.
        @JvmStatic
        fun showStronglyBottomDarkImageDialog(fragmentManager: FragmentManager, imageRes: Int, tintColor: Int?, title: String, content: String, confirmText: String, onClick: (Any?) -> Unit, mask: Int) {
            // Only bit 0x80 is read, so a mask of 0x81 still turns the flag off and 0x01 leaves it
            // on.
            val flag = (mask and 0x80) == 0
            val stronglyBottomDarkImageDialogV2 = StronglyBottomDarkImageDialogV2()
            // The action is set before show, so the dialog already has its texts and click handler
            // when it is created.
            stronglyBottomDarkImageDialogV2.action = StronglyBottomDarkImageDialogAction(imageRes, tintColor, flag, confirmText, title, content, onClick)
            stronglyBottomDarkImageDialogV2.show(fragmentManager, "StronglyBottomDarkImageDialogV2")
        }

        // Bit 0x10 of mask drops the cancel text, bit 0x20 turns the flag off.
        @JvmStatic
        fun showStronglyBottomDarkDialog(fragmentManager: FragmentManager, title: String, content: String, confirmText: String, cancelText: String?, onClick: (Any?) -> Unit, mask: Int) {
            // With a mask of 0x30 the cancel text becomes null and the flag becomes false; a mask
            // of 0 keeps both.
            val cancel = if ((mask and 0x10) != 0) null else cancelText
            val flag = (mask and 0x20) == 0
            val stronglyBottomDarkDialogV2 = StronglyBottomDarkDialogV2()
            stronglyBottomDarkDialogV2.action = StronglyBottomDarkDialogAction(confirmText, cancel, flag, title, content, onClick)
            stronglyBottomDarkDialogV2.show(fragmentManager, "StronglyBottomDarkDialogV2")
        }

        @JvmStatic
        fun launchFeedback(fragment: Fragment, activityResultHolder: ActivityResultHolder) {
            val intent = Intent(fragment.context, WebFragmentContainerActivity::class.java)
            // The container activity receives the fragment as a Class extra and creates it from
            // that.
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", FeedbackFragment::class.java)
            // Each result is passed to a new LambdaDispatcher built from the fragment and 20.
            activityResultHolder.launch(intent) { LambdaDispatcher(fragment, 20)(it) }
        }

        // Bit 0x20 of mask clears the UI mode.
        @JvmStatic
        fun openH5Event(mask: Int, context: Context, url: String?, uiMode: String?) {
            var mode = uiMode
            // The mode is cleared before the URL check, and the URL is logged even when it turns
            // out blank.
            if ((mask and 0x20) != 0) {
                mode = null
            }
            Logger2.log("H5EventFragment url $url", null, null, 6)
            // A null or blank URL stops here, so no activity starts.
            if (url.isNullOrBlank()) {
                return
            }
            val bundle = Bundle()
            bundle.putString("key_real_url", url)
            bundle.putBoolean("DORVITEC_PARAMS_1", false)
            bundle.putInt("DORVITEC_PARAMS_2", 0)
            bundle.putBoolean("DORVITEC_PARAMS_3", false)
            bundle.putString("uiMode", mode)
            // The bundle goes under KEY_FRAGMENT_ARGUMENTS so the container can hand it to
            // H5EventFragment.
            val intent = Intent(context, WebFragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", H5EventFragment::class.java)
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle)
            ActivityNavigator.startActivity(context, intent)
        }

        @JvmStatic
        fun openRelativeWebPage(context: Context, url: String?, mode: String, isNavTranslate: Boolean) {

            val value = url
            if (value.isNullOrBlank()) return
            val lowerTrimAny = mode
            // The match is case-sensitive, so "Full" or an empty mode returns without opening
            // anything or logging.
            if (lowerTrimAny != "present" && lowerTrimAny != "full" && lowerTrimAny != "push") return
            val bundle = Bundle()
            bundle.putString("key_relative_url", value)
            // The relative URL and its resolved form are both passed on to the page.
            val real = H5Loader.resolveUrl(value)
            bundle.putString("key_real_url", real)
            bundle.putString("key_mode_activity", lowerTrimAny)
            bundle.putBoolean("key_isNavBarTranslate", isNavTranslate)
            val intent = Intent(context, WebFragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", DevicesH5SubFragment::class.java)
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle)
            ActivityNavigator.startActivity(context, intent)
        }

        // Bit 4 of mask takes the size as pixels instead of a percentage, bit 8 resets the mode to "alert".
        @JvmStatic
        fun showH5BottomSheetDialog(url: String?, size: Int?, mode: String?, mask: Int) {
            // The flag is true when bit 4 is clear, which means size is read as a percentage.
            val isClosePercent = (mask and 4) == 0
            var lowerTrimAny = mode
            if ((mask and 8) != 0) {
                lowerTrimAny = "alert"
            }

            val value = url
            if (value.isNullOrBlank()) return
            // Only the most recently tracked activity is used; if there is none or it is another
            // type, nothing is shown.
            val activity = (ActivityTracker.activities.lastOrNull()) as? FragmentContainerActivity
            if (activity == null) return
            val host = activity
            val fragmentManager = host.supportFragmentManager
            if (value.isNullOrBlank()) return
            val screenSize = AndroidUtils.getScreenSize(host)
            val insets = AndroidUtils.getStatusBarInsets(host)
            // Without insets the full screen height is used.
            val contentHeight = screenSize.second - (insets?.first ?: 0)
            // With contentHeight 2000: a null size gives 1000, size 40 as a percentage gives 800,
            // size 33 gives 660 after integer division, and size 600 with bit 4 set stays 600.
            val height = if (size == null) (contentHeight shr 1) else if (isClosePercent) (size * contentHeight) / 100 else size

            val bundleOf = Bundle()
            bundleOf.putString("key_relative_url", value)
            val real = H5Loader.resolveUrl(value)
            bundleOf.putString("key_real_url", real)
            bundleOf.putString("key_mode_activity", lowerTrimAny)
            // Style is 0 until AppContext is initialized, 2 only for "floatAlert", and 1
            // otherwise, including the "alert" that bit 8 forces.
            val style = if (!AppContext.initialized) 0 else if (lowerTrimAny == "floatAlert") 2 else 1
            val sheet = DorvitecBottomSheetFragment(false)
            val argsBundle = Bundle()
            argsBundle.putSerializable("DORVITEC_PARAMS_1", DevicesH5SubFragment::class.java)
            argsBundle.putInt("DORVITEC_PARAMS_2", style)
            argsBundle.putBundle("DORVITEC_PARAMS_3", bundleOf)
            argsBundle.putInt("DORVITEC_PARAMS_4", height)
            argsBundle.putBoolean("canCancel", true)
            // Arguments must be set before show so the sheet reads them when it is created.
            sheet.setArguments(argsBundle)
            sheet.show(fragmentManager, "FragmentBottomSheetDialogV2")

            val ref = WeakReference<DorvitecBottomSheetFragment>(sheet)
            // The sheet is stored through a weak reference so other code can reach it without
            // keeping it alive; each call replaces the previous one.
            DorvitecBottomSheetFragment.instanceRef = ref
        }


        // Returns the response rebuilt without its body, if it has one.
        @JvmStatic
        fun stripBody(response: Response?): Response? {
            // A null response, or one without a body, is returned unchanged.
            if (response != null && response.body != null) {
                val builder = response.newBuilder()
                builder.body(null)
                return builder.build()
            }
            return response
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createMediaCodec(configuration: MediaCodecAdapter.Configuration): MediaCodec {
            val codecInfo = configuration.codecInfo
            val name = codecInfo.name
            // The trace section is named "createCodec:" plus the codec name and covers only
            // creation; the codec returned is not yet configured or started.
            TraceUtil.beginSection("createCodec:" + name)
            val mediaCodecCreateByCodecName = MediaCodec.createByCodecName(name)
            TraceUtil.endSection()
            return mediaCodecCreateByCodecName
        }

        @JvmStatic
        fun findHostFragment(fragment: Fragment?): FragmentBottomSheetDialog? {
            // The recursion climbs parentFragment and returns the first fragment that is a
            // FragmentBottomSheetDialog, counting the given one, or null after the topmost parent.
            if (fragment == null) {
                return null
            }
            if (fragment is FragmentBottomSheetDialog) {
                return fragment
            }
            val parentFragment = fragment.parentFragment
            return findHostFragment(parentFragment)
        }
    }
}
