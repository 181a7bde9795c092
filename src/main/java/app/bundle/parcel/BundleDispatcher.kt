/*
 * Routes many unrelated callback interfaces through one object whose integer kind, fixed at
 * construction, picks the behavior of each override. Callers pass it wherever a Gson object
 * constructor, a splash keep-on-screen condition, an ExoPlayer bundle decoder, a Play services
 * task continuation or completion listener, or a resource releaser is expected. Each method
 * switches on kind independently, so the same number can select different branches in different
 * methods. Inputs are typed as Any? and cast on entry, so a mismatched argument throws
 * ClassCastException. kind is the only state, and no call order is required.
 */
package app.bundle.parcel

import android.database.Cursor
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import android.util.Log
import androidx.lifecycle.MutableLiveData
import bundles.Source
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.dorvitec.SplashAppActivity
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import handlers.Handler2
import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
import listeners.Listener
import livedata.LiveDataHolder
import com.google.android.exoplayer2.Bundleable
import media.Sink
import observers.Observer2
import splash.Releasable
import subscribers.Subscriber
import text.TextCue
import tracks.Resource
import wrappers.SourceWrapper

/**
 * A kind value not listed in a method falls to that method's else branch, so every kind produces
 * some result in every method rather than failing.
 */
class BundleDispatcher(val kind: Int) : Listener, Sink, SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?>,
    ObjectConstructor<Any?>, KeepOnScreenCondition, Releasable, Handler2, Observer2, Subscriber {

    override fun onFailure(e: Exception?) {
        // Failures are ignored.
    }

    override fun apply(t: Any?): Any {
        // Kind 0 turns the metric into its byte form, and 27 reports whether the cursor has at
        // least one row. Any other kind wraps t as a Source.
        return when (kind) {
            0 -> (t as PerfMetric).toByteArray()
            27 -> (t as Cursor).count > 0
            else -> SourceWrapper(t as Source)
        }
    }

    /**
     * Returns true on every call, so while this condition is installed the splash screen stays
     * shown.
     */
    override fun shouldKeepOnScreen(): Boolean {
        val state = SplashAppActivity.startState
        return true
    }

    /**
     * Kinds 2, 3, 9 and 10 hand the bundle to the matching CREATOR. Every other kind rebuilds a
     * TextCue key by key.
     */
    override fun fromBundle(b: Bundle): Bundleable = when (kind) {
        2 -> TrackGroup.CREATOR.fromBundle(b)
        3 -> TrackGroupArray.CREATOR.fromBundle(b)
        9 -> AdPlaybackState.CREATOR.fromBundle(b)
        10 -> AdPlaybackState.AdGroup.CREATOR.fromBundle(b)
        else -> {
            // -Float.MAX_VALUE and Int.MIN_VALUE mark a field as unset, and each absent key below
            // maps to one of them.
            var textLineBits = -Float.MAX_VALUE
            var textLineType = Int.MIN_VALUE
            if (b.containsKey(TextCue.KEY_LINE)) {
                textLineBits = b.getFloat(TextCue.KEY_LINE)
                textLineType = b.getInt(TextCue.KEY_LINE_TYPE)
                // getInt returns 0 for a missing key, so a line without its type would pair with
                // type 0. This check resets both. For example, KEY_LINE=0.5 alone yields
                // (-Float.MAX_VALUE, Int.MIN_VALUE).
                if (!b.containsKey(TextCue.KEY_LINE_TYPE)) {
                    textLineBits = -Float.MAX_VALUE
                    textLineType = Int.MIN_VALUE
                }
            }
            val textLineAnchor = if (b.containsKey(TextCue.KEY_LINE_ANCHOR)) {
                b.getInt(TextCue.KEY_LINE_ANCHOR)
            } else {
                Int.MIN_VALUE
            }
            var textSizeBits: Float
            var textSizeType: Int
            // The size value and type follow the same pair rule: they are kept only when both keys
            // are present.
            if (b.containsKey(TextCue.KEY_TEXT_SIZE_VALUE)) {
                textSizeBits = b.getFloat(TextCue.KEY_TEXT_SIZE_VALUE)
                textSizeType = b.getInt(TextCue.KEY_TEXT_SIZE_TYPE)
                if (!b.containsKey(TextCue.KEY_TEXT_SIZE_TYPE)) {
                    textSizeBits = -Float.MAX_VALUE
                    textSizeType = Int.MIN_VALUE
                }
            } else {
                textSizeBits = -Float.MAX_VALUE
                textSizeType = Int.MIN_VALUE
            }
            val bitmapHeight = if(b.containsKey(TextCue.KEY_BITMAP_HEIGHT)) b.getFloat(TextCue.KEY_BITMAP_HEIGHT) else -Float.MAX_VALUE
            val textSize = if(b.containsKey(TextCue.KEY_TEXT_SIZE)) b.getFloat(TextCue.KEY_TEXT_SIZE) else -Float.MAX_VALUE
            val windowColorSet: Boolean
            val windowColor: Int
            // With no stored color, the window defaults to opaque black (ARGB 0xFF000000) and
            // windowColorSet is false. A color stored without its flag also leaves the flag false.
            if (b.containsKey(TextCue.KEY_WINDOW_COLOR)) {
                windowColor = b.getInt(TextCue.KEY_WINDOW_COLOR)
                windowColorSet = b.getBoolean(TextCue.KEY_WINDOW_COLOR_SET, false)
            } else {
                windowColor = 0xFF000000.toInt()
                windowColorSet = false
            }
            // Text, alignments and bitmap are null when their keys are absent. Here the size type
            // precedes the size value, the reverse of the line pair. Shear defaults to 0f rather
            // than the unset marker.
            TextCue(
                b.getCharSequence(TextCue.KEY_TEXT),
                b.getSerializable(TextCue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?,
                b.getSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?,
                b.getParcelable<Bitmap>(TextCue.KEY_BITMAP),
                textLineBits,
                textLineType,
                textLineAnchor,
                if(b.containsKey(TextCue.KEY_POSITION)) b.getFloat(TextCue.KEY_POSITION) else -Float.MAX_VALUE,
                if(b.containsKey(TextCue.KEY_POSITION_ANCHOR)) b.getInt(TextCue.KEY_POSITION_ANCHOR) else Int.MIN_VALUE,
                textSizeType,
                textSizeBits,
                bitmapHeight,
                textSize,
                windowColorSet,
                windowColor,
                if(b.containsKey(TextCue.KEY_VERTICAL_TYPE)) b.getInt(TextCue.KEY_VERTICAL_TYPE) else Int.MIN_VALUE,
                if(b.containsKey(TextCue.KEY_SHEAR)) b.getFloat(TextCue.KEY_SHEAR) else 0f
            )
        }
    }

    /**
     * Kinds 13–20 pick a JDK collection, and any other kind returns Gson's insertion-ordered
     * LinkedTreeMap. Only kind 18's ConcurrentHashMap rejects null keys and values.
     */
    override fun construct(): Any {
        return when (kind) {
            13 -> java.util.TreeSet<Any?>()
            14 -> LinkedHashSet<Any?>()
            15 -> java.util.ArrayDeque<Any?>()
            16 -> ArrayList<Any?>()
            17 -> java.util.concurrent.ConcurrentSkipListMap<Any?, Any?>()
            18 -> java.util.concurrent.ConcurrentHashMap<Any, Any>()
            19 -> java.util.TreeMap<Any?, Any?>()
            20 -> LinkedHashMap<Any?, Any?>()
            else -> com.google.gson.internal.LinkedTreeMap<Any?, Any?>()
        }
    }

    /**
     * A target that is not a Resource throws before anything is released.
     */
    override fun releaseResource(target: Any?) {
        (target as Resource).handle.release()
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> {
        // Kind 5 expects a ConfigContainer; every other kind expects a FetchResponse. Each
        // returned task is cast unchecked to Task<Any?>.
        return when (kind) {
            5 -> FirebaseRemoteConfig.d(o as ConfigContainer) as Task<Any?>
            4 -> FirebaseRemoteConfig.g(o as ConfigFetchHandler.FetchResponse) as Task<Any?>
            else -> FirebaseRemoteConfig.f(o as ConfigFetchHandler.FetchResponse) as Task<Any?>
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        // Kind 7 only logs the outcome. Every other kind logs the outcome, prints any exception,
        // and on success publishes the result.
        when (kind) {
            7 -> {
                Log.w("zenlit_firebase","firebase google api services11 "+task.isSuccessful+" "+task.exception)
            }
            else -> {
                Log.w("zenlit_firebase","firebase complete task "+task+" "+task.isSuccessful +" "+ task.exception)
                task.exception?.printStackTrace()
                if(task.isSuccessful){
                    // A non-String result throws here. postValue allows the callback to run off
                    // the main thread, and observers receive only the latest posted token.
                    val token = task.result as String?
                    Log.w("zenlit_firebase","firebase complete task token received")
                    LiveDataHolder.tokenLiveData.postValue(token)
                }
            }
        }
    }
}
