/*
 * Groups unrelated helpers in a companion object, with an abstract instance contract for creating
 * typefaces. The companion covers several areas: showing and hiding views, building spanned text
 * from SpanBean lists, adjusting padding and line height from font metrics, click and text-change
 * listeners, LiveData observation, parsing Cache-Control headers, byte-range checks, creating and
 * deleting files, and dp scaling. Many companion functions near the end are call-form wrappers
 * that forward to the extension versions above them. Subclasses provide thread checks, posting to
 * the main thread and typeface creation. The base class builds runOnUiThread, resource-font
 * loading and best-font matching on top of those. The companion's mutable public fields are shared
 * by every caller.
 */
package app.support

import actionmode.ActionModeCallbackWrapper
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.core.CenteredImageSpan
import app.core.ClickHandler
import app.core.ColorUnderlineSpan
import app.core.ForwardingTextWatcher
import app.core.LinkSpan
import app.core.ScaleHolder
import app.core.SpanBean
import app.core.StateEvent
import app.core2.AppContext
import app.datastore.CollectContinuation
import app.datastore.DataUpdater
import app.thread.HeaderParser
import com.dorvitec.App
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText
import compat.ApiCompat
import androidx.core.content.ContextCompat
import okio.HexUtils
import events.EventObserver
import events.ObserverListener
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontFileEntry
import androidx.core.provider.FontsContractCompat.FontInfo
import http.CacheControl
import okhttp3.Headers
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackOptions
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import androidx.core.text.PrecomputedTextCompat.Params as TextLayoutParams
import ui.dialog.BaseLiveDataFragment
import livedata.LiveDataUtils

/**
 * Instances supply font creation and main-thread dispatch. The companion's helpers need no
 * instance.
 */
abstract class TextViewHelper {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(value: Int)

    companion object {
        // @JvmField exposes this as a plain static field to Java, with no getter or setter. It is
        // mutable and global.
        @JvmField
        var stringValue: String? = null

        @JvmField
        var stringValues: Array<String>? = null

        fun isLegacyExternalStorage(): Boolean {
            // The check short-circuits, so Environment.isExternalStorageLegacy, which exists only
            // from API 29, is called only on API 29 or later. Below Q the result is always true.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy()
        }

        // Linear interpolation between start and end
        fun lerp(start: Float, end: Float, fraction: Float): Float {
            // Example: lerp(10, 20, 0.25) = 0.25·20 + 0.75·10 = 12.5. A fraction outside 0..1
            // extrapolates past start or end instead of clamping.
            return fraction * end + (1.0f - fraction) * start
        }

        fun EditText.setAutofillHint(autoFillHints: String) {
            // The field is marked important for both autofill and accessibility, so both services
            // take it into account along with the hint. setAutofillHints needs API 26 or later.
            setAutofillHints(autoFillHints)
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        // Maps the value into the range 0..65535
        fun wrapTo16Bits(value: Int): Int {
            // Kotlin's % keeps the sign of the dividend, so negative input gives a negative
            // remainder, which the second return folds up. Examples: -1 gives -1 + 65536 = 65535,
            // and 70000 gives 4464.
            val remainder = value % 65536
            if (remainder >= 0) {
                return remainder
            }
            return remainder + 65536
        }

        // Builds the EventObserver from listener and helper, then registers it. It is bound to the
        // owner's lifecycle when an owner is given, and registered with observeForever otherwise.
        // The observer is returned so the caller can remove it, which the forever case needs.
        inline fun <T> MutableLiveData<T>.observeWith(
                owner: LifecycleOwner?,
                helper: BaseLiveDataFragment,
                listener: ObserverListener
        ): EventObserver {
            return EventObserver(
                listener,
                helper
            ).also { observer ->
                // The LiveData carries StateEvent values, which is what the observer takes.
                @Suppress("UNCHECKED_CAST")
                val events = this as MutableLiveData<StateEvent>
                // observe returns Unit, which is non-null, so the elvis branch runs only when
                // owner is null.
                owner?.let { events.observe(owner, observer) } ?: events.observeForever(observer)
            }
        }

        /**
         * Observes this request for [helper]: its loading view shows while the request runs, and
         * [onSuccess] runs once a result arrives.
         */
        fun <T> MutableLiveData<T>.observeWith(
                owner: LifecycleOwner?,
                helper: BaseLiveDataFragment,
                onSuccess: () -> Unit
        ): EventObserver = observeWith(owner, helper, object : ObserverListener {
            override fun onBind(fragment: BaseLiveDataFragment, data: app.core.Resource<*>) = fragment.showLoading()

            override fun onUnbind(fragment: BaseLiveDataFragment, data: app.core.Resource<*>) = fragment.hideLoading()

            // onRebind is the only callback that calls onSuccess. onUnbind hides the loading view
            // without it.
            override fun onRebind(fragment: BaseLiveDataFragment, data: app.core.Resource<*>) {
                fragment.hideLoading()
                onSuccess()
            }
        })

        fun View.setOnClickAction(debounceTime: Long?, runAction: (View.() -> Unit)?) {
            // A null action clears any existing listener. Otherwise debounceTime, null included,
            // is handed to ClickHandler unchanged.
            if (runAction == null) setOnClickListener(null)
            else setOnClickListener(ClickHandler(0, debounceTime, runAction))
        }

        fun parseCacheControl(headers: Headers): CacheControl {
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            // Stays true only while a single Cache-Control value describes every directive read.
            var canUseHeaderValue = true
            var headerValue: String? = null

            var i = 0
            val size = headers.size
            while (i < size) {
                val fieldName = headers.name(i)
                val value = headers.value(i)
                // Header names are matched without regard to case, as HTTP header names are
                // case-insensitive.
                if (fieldName.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue != null) {
                        // Multiple cache-control headers means we can't use the raw value.
                        canUseHeaderValue = false
                    } else {
                        headerValue = value
                    }
                } else if (fieldName.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    // The increment is needed here because continue skips the one at the end of
                    // the loop body.
                    i++
                    continue
                }

                var pos = 0
                while (pos < value.length) {
                    val tokenStart = pos
                    // A directive name runs up to the next '=', ',' or ';', or to the end of the
                    // value.
                    while (pos < value.length && value[pos] !in "=,;") {
                        pos++
                    }

                    // After a parameter, pos stays on the separator that follows it. The next pass
                    // then reads an empty directive, matches no name, and steps over the
                    // separator.
                    val directive = value.substring(tokenStart, pos).trim()
                    val parameter: String?

                    if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                        // At the end of the value this moves pos one past the length, which simply
                        // ends the loop. Trace "no-cache, max-age=60": the scan stops at ',' and
                        // sets directive "no-cache" with a null parameter. The next token "
                        // max-age" is trimmed, '=' is consumed, and the parameter is "60".
                        pos++ // consume ',' or ';' (if necessary)
                        parameter = null
                    } else {
                        pos++ // consume '='
                        while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                            pos++
                        }

                        // quoted string
                        if (pos < value.length && value[pos] == '\"') {
                            // Example: max-age="60" yields parameter 60 without quotes. A missing
                            // closing quote makes the parameter run to the end of the value.
                            pos++ // consume '"' open quote
                            val parameterStart = pos
                            pos = value.indexOf('\"', pos).let { if (it == -1) value.length else it }
                            parameter = value.substring(parameterStart, pos)
                            pos++ // consume '"' close quote (if necessary)

                            // unquoted string
                        } else {
                            val parameterStart = pos
                            while (pos < value.length && value[pos] !in ",;") {
                                pos++
                            }
                            // An unquoted parameter ends at ',' or ';' and is trimmed. An '='
                            // inside it stays part of the parameter.
                            parameter = value.substring(parameterStart, pos).trim()
                        }
                    }

                    // Names are compared without regard to case. Unknown directives and the empty
                    // directive fall through every branch and are ignored.
                    if ("no-cache".equals(directive, ignoreCase = true)) {
                        noCache = true
                    } else if ("no-store".equals(directive, ignoreCase = true)) {
                        noStore = true
                    } else if ("max-age".equals(directive, ignoreCase = true)) {
                        maxAgeSeconds = HeaderParser.toNonNegativeInt(-1, parameter)
                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                        sMaxAgeSeconds = HeaderParser.toNonNegativeInt(-1, parameter)
                    } else if ("private".equals(directive, ignoreCase = true)) {
                        isPrivate = true
                    } else if ("public".equals(directive, ignoreCase = true)) {
                        isPublic = true
                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                        mustRevalidate = true
                    } else if ("max-stale".equals(directive, ignoreCase = true)) {
                        // max-stale is the only numeric directive given Integer.MAX_VALUE rather
                        // than -1 as the first argument to toNonNegativeInt.
                        maxStaleSeconds = HeaderParser.toNonNegativeInt(Integer.MAX_VALUE, parameter)
                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                        minFreshSeconds = HeaderParser.toNonNegativeInt(-1, parameter)
                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                        onlyIfCached = true
                    } else if ("no-transform".equals(directive, ignoreCase = true)) {
                        noTransform = true
                    } else if ("immutable".equals(directive, ignoreCase = true)) {
                        immutable = true
                    }
                }
                i++
            }

            if (!canUseHeaderValue) {
                headerValue = null
            }
            // Arguments are positional, so their order must match the CacheControl constructor's
            // parameter order.
            return CacheControl(
                noCache,
                noStore,
                maxAgeSeconds,
                sMaxAgeSeconds,
                isPrivate,
                isPublic,
                mustRevalidate,
                maxStaleSeconds,
                minFreshSeconds,
                onlyIfCached,
                noTransform,
                immutable,
                headerValue
            )
        }

        fun setFirstLineTopPadding(tv: TextView, topPadding: Int) {
            // On API 28 or later the platform places the first baseline itself. Below that, offset
            // is the font's top (with font padding) or ascent, both negative, and the top padding
            // becomes topPadding + offset. Example: ascent -20 and topPadding 32 give padding 12.
            // If topPadding does not exceed |offset|, the padding is left as it was.
            LiveDataUtils.checkNonNegative(topPadding)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ApiCompat.setFirstBaselineToTopHeight(tv, topPadding)
                return
            }
            val fontMetricsInt: Paint.FontMetricsInt = tv.getPaint().getFontMetricsInt()
            val offset = if (tv.includeFontPadding) fontMetricsInt.top else fontMetricsInt.ascent
            if (topPadding > Math.abs(offset)) {
                tv.setPadding(tv.getPaddingLeft(), topPadding + offset,tv.getPaddingRight(), tv.getPaddingBottom())
            }
        }

        fun setLastLineBottomPadding(tv: TextView, bottomPadding: Int) {
            // Done the same way on every API level. offset is the bottom (with font padding) or
            // descent, which is positive. Example: descent 6 and bottomPadding 20 give bottom
            // padding 14, so the last baseline sits 20 px above the bottom edge. Smaller requests
            // leave the padding unchanged.
            LiveDataUtils.checkNonNegative(bottomPadding)
            val fontMetricsInt: Paint.FontMetricsInt = tv.getPaint().getFontMetricsInt()
            val offset = if (tv.includeFontPadding) fontMetricsInt.bottom else fontMetricsInt.descent
            if (bottomPadding > Math.abs(offset)) {
                tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight(), bottomPadding - offset)
            }
        }

        fun setLineHeightPx(tv: TextView, heightPx: Int) {
            LiveDataUtils.checkNonNegative(heightPx)
            // getFontMetricsInt(null) returns the font's natural line spacing in px. Example:
            // metrics 19 and heightPx 24 add 5 px of extra spacing with multiplier 1. A smaller
            // heightPx gives negative extra spacing. An equal value leaves the current spacing
            // untouched.
            val metricsHeight = tv.getPaint().getFontMetricsInt(null)
            if (heightPx != metricsHeight) {
                val spacingExtra = (heightPx - metricsHeight).toFloat()
                tv.setLineSpacing(spacingExtra,1f)
            }
        }

        fun EditText.setMaxLength(maxLength: Int) {
            // Appends to the existing filters instead of replacing them. Calling it twice stacks
            // two length filters, and both apply.
            filters = filters + arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }

        // Applies the span over the bean's whole text, if there is any text
        fun setWholeSpan(builder: SpannableStringBuilder, span: Any, bean: SpanBean) {
            val text = bean.text
            if (text != null && text.length > 0) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // either edge of it.
                builder.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        fun DorvitecFontText.setTextColorRes(colorId: Int) {
            this.setTextColor(ContextCompat.getColor(context, colorId))
        }

        fun setVisibleOrInvisible(view: View?, visible: Boolean) {
            // A null view is ignored. Hiding here uses INVISIBLE, which keeps the view's layout
            // space, unlike setVisible, which uses GONE.
            if (view == null) {
                return
            }
            if (visible) {
                view.visible()
                return
            }
            view.invisible()
        }

        fun setSpanText(view: TextView, from: String, textList: List<SpanBean>) {
            // Each bean with text becomes one segment: an image placeholder if it has a drawable,
            // then a click or colour span, then a size span. The segments are appended in list
            // order. Beans with null text are skipped entirely. Beans with a drawable are
            // modified: their text is replaced.
            val builder = SpannableStringBuilder()
            for (bean in textList) {
                val text = bean.text ?: continue
                val itemBuilder = SpannableStringBuilder(text)
                val drawable = bean.drawable
                if (drawable != null) {
                    val drawableSize = bean.drawableSize
                    // With drawableSize set, the image is drawn as a square of that size.
                    // Otherwise the drawable's intrinsic width and height are used.
                    drawable.setBounds(
                        0, 0,
                        drawableSize ?: drawable.intrinsicWidth,
                        drawableSize ?: drawable.intrinsicHeight
                    )
                    // ImageSpan.ALIGN_CENTER exists from API 29. Older levels use
                    // CenteredImageSpan instead.
                    val span: ImageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                    } else {
                        CenteredImageSpan(drawable)
                    }
                    // The image takes the place of the text as a single placeholder character
                    bean.text = "0"
                    itemBuilder.clear()
                    itemBuilder.append(bean.text)
                    // The bean's text has already been replaced, so the span covers exactly the
                    // one placeholder character.
                    setWholeSpan(itemBuilder, span, bean)
                }
                val underline = bean.isUnderlineText
                val textColor = bean.textColor
                val onClick = bean.textClickListener
                // A click listener takes precedence: LinkSpan receives the colour and underline
                // itself, and ColorUnderlineSpan is used only when there is no listener.
                // LinkMovementMethod is what routes touches on the text to clickable spans.
                if (onClick != null) {
                    view.movementMethod = LinkMovementMethod.getInstance()
                    setWholeSpan(itemBuilder, LinkSpan(onClick, textColor, underline), bean)
                } else if (textColor != null) {
                    setWholeSpan(itemBuilder, ColorUnderlineSpan(underline, textColor), bean)
                }
                val textSize = bean.textSize
                if (textSize != null) {
                    // The true flag makes the size count in dp. The Float is truncated, so 14.7
                    // becomes 14.
                    setWholeSpan(itemBuilder, AbsoluteSizeSpan(textSize.toInt(), true), bean)
                }
                val strikethrough: Boolean? = null
                if (strikethrough == true) {
                    setWholeSpan(itemBuilder, StrikethroughSpan(), bean)
                }
                builder.append(itemBuilder)
            }
            view.text = builder
            // A highlight colour of 0 is fully transparent, so tapping a clickable segment draws
            // no highlight box.
            view.highlightColor = 0
        }

        // Reads a resource id from the activity animation style
        fun getActivityAnimationResId(context: Context, attr: Int): Int {
            // Reads the attribute from the platform's Animation_Activity style. getResourceId
            // returns -1 when the style lacks it. The TypedArray must be recycled before
            // returning.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        fun Byte.toHexString(): String {
            val i: Int = this.toInt()
            // Infix calls evaluate left to right, so this is (i shr 4) and 0x0f. The mask keeps
            // sign-extended negative bytes in range: -1 gives index 15 for both characters. Byte
            // 0x3C picks the digits at index 3 and 12.
            val c1: Char = HexUtils.HEX_DIGIT_CHARS[i shr 4 and 0x0f]
            val c2: Char = HexUtils.HEX_DIGIT_CHARS[i and 0x0f]
            val char = charArrayOf(c1, c2)
            return String(char)
        }

        fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            // Undoes wrapActionModeCallback. Any other callback, null included, is returned as
            // given.
            return if (callback is ActionModeCallbackWrapper) callback.wrappedCallback else callback
        }

        fun View?.visible() {
            // Visibility is written only when it changes, and a null receiver is allowed.
            if (this != null && visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }

        // Runs the collected actions one by one; failures are gathered and thrown at the end
        suspend fun forEachSuspending(
            actions: List<suspend () -> Unit>,
            updater: DataUpdater<Any?>,
        ) {
            // collect starts empty. Only what it holds after updateData returns is run, in its
            // order.
            val collect = mutableListOf<suspend () -> Unit>()
            updater.updateData(CollectContinuation(actions, collect, null))

            var cause: Throwable? = null
            // Every collected action runs, even after earlier ones throw. The first throwable is
            // rethrown and later ones are attached as suppressed. Example: A throws, B succeeds, C
            // throws, so A is thrown with C suppressed. CancellationException is also a Throwable,
            // so it is caught here too.
            collect.forEach {
                try {
                    it()
                }catch (t: Throwable) {
                    if (cause == null) {
                        cause = t
                    }else{
                        cause!!.addSuppressed(t)
                    }
                }
            }

            if (cause != null) {
                throw cause!!
            }
        }

        // Wraps the callback only on API 27 and below, and never twice
        fun wrapActionModeCallback(
            callback: ActionMode.Callback?,
            textView: TextView
        ): ActionMode.Callback? {
            // Wraps only on API 27 or below. A null callback and an already-wrapped callback are
            // returned as they are, so wrapping is never nested.
            return if (Build.VERSION.SDK_INT <= 27 && callback !is ActionModeCallbackWrapper && callback != null) ActionModeCallbackWrapper(
                callback,
                textView
            ) else callback
        }

        // Sets the span, first removing spans of the same type over exactly the same range
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans returns every span of that class overlapping the range. Only those with the
            // same start, end and exclusive-exclusive flags are removed. Example: an existing span
            // at 2..5 is kept when the new one is set on 2..6.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        fun EditText?.addAfterTextChanged(onAfterTextChanged: (Editable?) -> Unit) {
            // A null EditText is a no-op, and no watcher is added.
            if (this == null) {
                return
            }
            addTextChangedListener(ForwardingTextWatcher(onAfterTextChanged, 0))
        }

        fun rangeEquals(a: ByteArray, aOffset: Int, bOffset: Int, b: ByteArray, byteCount: Int): Boolean{
            // There is no bounds check: the caller must keep both offset + byteCount ranges inside
            // their arrays, or the array access throws. A byteCount of 0 returns true.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The bitwise or is negative if either operand is negative, because the sign bit
            // survives. Comparing size - offset avoids overflow from offset + byteCount. Example:
            // size 10, offset 8 and byteCount 3 give 2 < 3, which throws.
            if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount
                )
            }
        }

        fun createFallbackOptions(items: ExoTrackSelection): FallbackOptions {
            // Exclusion is checked against one timestamp for all tracks. FallbackOptions gets one
            // location, none excluded, the track count and the excluded-track count.
            val now = SystemClock.elapsedRealtime()
            val length = items.length()
            var excludedCount = 0
            for (index in 0 until length) {
                if (items.isTrackExcluded(index, now)) {
                    excludedCount++
                }
            }
            return FallbackOptions(1, 0, length, excludedCount)
        }

        fun deleteFile(file: File?): Boolean {
            // A file is deleted directly and a directory recursively. Null, or a path that is
            // neither file nor directory, returns false.
            if (file != null) {
                if (file.isFile) {
                    if (file.isFile && file.exists()) {
                        return file.delete()
                    }
                    return false
                }
                if (file.isDirectory) {
                    return deleteDirectory(file)
                }
            }
            return false
        }

        fun deleteDirectory(file: File?): Boolean {
            // Each child's result is ignored, but a child left behind makes the final delete of
            // the non-empty folder fail, so false is returned. listFiles returns null on I/O
            // error, in which case only the folder itself is tried.
            if (file == null || !file.isDirectory || !file.exists()) {
                return false
            }
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    if (child.isFile) {
                        if (child.isFile && child.exists()) {
                            child.delete()
                        }
                    } else {
                        deleteDirectory(child)
                    }
                }
            }
            return file.delete()
        }

        fun dpToPx(value: Float): Float {
            // The Float version keeps the fraction. The Int version truncates toward zero: a scale
            // of 2.75 and 3 dp give 8.25, which becomes 8.
            return ScaleHolder.holder.value.dp.invoke().toFloat() * value
        }

        fun dpToPx(value: Int): Int {
            return (ScaleHolder.holder.value.dp.invoke().toFloat() * value).toInt()
        }

        // Calls the action on the view and, recursively, on all of its children
        fun forEachView(view: View?, action: (View) -> Unit) {
            if (view != null) {
                // Traverses depth-first in pre-order: a parent is visited before its children, and
                // children in index order.
                action.invoke(view)
                if (view is ViewGroup) {
                    val childCount = view.childCount
                    for (i in 0 until childCount) {
                        forEachView(view.getChildAt(i), action)
                    }
                }
            }
        }

        // Uses the context from AppContext, so it works without a view or activity.
        fun getColorRes(colorId: Int): Int = ContextCompat.getColor(AppContext.getContext(), colorId)

        // Creates <external storage>/<rootDirName>/<dirName>/<fileName> if missing and returns its path
        @Throws(IOException::class)
        fun createExternalFile(fileName: String, dirName: String, rootDirName: String): String {
            // dirPath already ends with '/', so fileName is joined straight onto it. The result of
            // mkdirs is ignored. An existing file is kept as it is. createNewFile throws
            // IOException when the file cannot be made.
            val dirPath = Environment.getExternalStorageDirectory().absolutePath + "/" + rootDirName + "/" + dirName + "/"
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(common.util.CommonUtils.concatStrings(dirPath, fileName))
            if (!file.exists()) {
                file.createNewFile()
            }
            return file.absolutePath
        }

        fun getAppScope(): CoroutineScope = AppContext.getScope()

        fun scaleFloatUnit(dp: Float): Float{
            val holder = ScaleHolder.holder
            // The holder's dp factor is passed through its scale function before multiplying by
            // dp. That is the difference from dpToPx, which multiplies by the dp factor directly.
            return holder.value.scale(holder.value.dp.invoke().toFloat()) * dp
        }

        fun getStringRes(resId: Int): String = AppContext.getContext().getString(resId)

        fun createTextLayoutParams(textView: AppCompatTextView): TextLayoutParams {
            // API 28 or later copies the platform's metrics params. Below that, the params are
            // built by hand from a copy of the paint, so later changes to the view's paint do not
            // reach them, along with the view's break strategy and hyphenation frequency.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return TextLayoutParams(ApiCompat.getTextMetricsParams(textView))
            } else {
                val paint = TextPaint(textView.getPaint())
                var textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR
                val effectiveBreakStrategy = textView.getBreakStrategy()
                val effectiveHyphenationFrequency = textView.getHyphenationFrequency()
                if (textView.transformationMethod is PasswordTransformationMethod) {
                    // Password text is always laid out left to right.
                    textDir = TextDirectionHeuristics.LTR
                } else {
                    // Gets the first character of the symbol used to determine if the characters in the
                    // TextView are RTL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (textView.getInputType() and 0x0000000F) == 0x00000003) {
                        textDir = (if (Character.getDirectionality(
                                ApiCompat.getDigitStrings(DecimalFormatSymbols.getInstance(textView.textLocale))[0].codePointAt(0)
                            ) == Character.DIRECTIONALITY_RIGHT_TO_LEFT || Character.getDirectionality(
                                ApiCompat.getDigitStrings(DecimalFormatSymbols.getInstance(textView.textLocale))[0].codePointAt(0)
                            ) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                        )
                            TextDirectionHeuristics.RTL
                        else
                            TextDirectionHeuristics.LTR)
                    } else {
                        // Each explicit TextView direction maps to its heuristic. Any other value
                        // keeps FIRSTSTRONG_LTR, or becomes FIRSTSTRONG_RTL when the view's layout
                        // direction is RTL.
                        val isRtlLocale = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                        when(textView.getTextDirection()) {
                            TextView.TEXT_DIRECTION_RTL -> textDir = TextDirectionHeuristics.RTL
                            TextView.TEXT_DIRECTION_LTR -> textDir = TextDirectionHeuristics.LTR
                            TextView.TEXT_DIRECTION_FIRST_STRONG_LTR -> textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR
                            TextView.TEXT_DIRECTION_FIRST_STRONG_RTL -> textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
                            TextView.TEXT_DIRECTION_ANY_RTL -> textDir = TextDirectionHeuristics.ANYRTL_LTR
                            TextView.TEXT_DIRECTION_LOCALE -> textDir = TextDirectionHeuristics.LOCALE
                            else -> if (isRtlLocale) {
                                textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
                            }
                        }
                    }
                }
                return TextLayoutParams.Builder(paint).setTextDirection(textDir).setBreakStrategy(effectiveBreakStrategy).setHyphenationFrequency(effectiveHyphenationFrequency).build()
            }
        }

        fun View?.gone() {
            // Visibility is written only when it changes, and a null receiver is allowed.
            if (this != null && visibility != View.GONE) {
                visibility = View.GONE
            }
        }

        fun View?.invisible() {
            if (this != null && visibility != View.INVISIBLE) {
                visibility = View.INVISIBLE
            }
        }

        /* The helpers above in the call form (view as first argument) that most callers use. */

        /** Screen names of the open pages, newest last; click events name the page from it. */
        var fallbackNames: Array<String>? = null

        /** Name of the screen tracked last. */
        var sharedString: String? = null

        // hide and makeGone both set GONE. @JvmName sets the method name Java callers see.
        @JvmName("hideView")
        fun hide(view: View?) = view.gone()

        @JvmName("makeGoneView")
        fun makeGone(view: View?) = view.gone()

        @JvmName("showView")
        fun show(view: View?) = view.visible()

        @JvmName("makeInvisibleView")
        fun makeInvisible(view: View?) = view.invisible()

        /** Shows [view] when [visible], hides it (gone) otherwise. */
        fun setVisible(view: View?, visible: Boolean) = if (visible) view.visible() else view.gone()

        // Truncates like dpToPx(Int).
        fun dpToPxInt(value: Int): Int = dpToPx(value)

        fun dpToPxFloat(value: Float): Float = dpToPx(value)

        fun getString(resId: Int): String = getStringRes(resId)

        fun stringRes(resId: Int): String = getStringRes(resId)

        fun getFragmentColor(fragment: androidx.fragment.app.Fragment, colorId: Int): Int =
            ContextCompat.getColor(fragment.requireContext(), colorId)

        /** Deletes a file, or a folder with all it holds. */
        fun deleteFileOrDir(file: File?): Boolean = deleteFile(file)

        // The getter calls getAppScope on every read, and nothing is cached.
        val appScope: CoroutineScope @JvmName("appScopeValue") get() = getAppScope()

        fun appScope(): CoroutineScope = getAppScope()

        fun setRichText(view: TextView, from: String, textList: List<SpanBean>) = setSpanText(view, from, textList)

        /** Runs [action] on clicks of [view], at most once per [debounceTime] (the default when null). */
        @JvmName("setOnClickActionOf")
        fun setOnClickAction(view: View, debounceTime: Long?, action: ((View) -> Any?)?) =
            view.setOnClickAction(debounceTime, action?.let { a -> { a(this) } })

        // The View-taking action is adapted into a receiver lambda whose result is discarded. A
        // null action clears the listener.
        fun setOnClick(view: View, debounceTime: Long?, action: ((View) -> Any?)?) =
            setOnClickAction(view, debounceTime, action)

        @JvmName("addAfterTextChangedOf")
        fun addAfterTextChangedListener(editText: EditText?, onAfterTextChanged: (Editable?) -> Any?) =
            editText.addAfterTextChanged { onAfterTextChanged(it) }

        fun afterTextChanged(editText: EditText?, onAfterTextChanged: (Editable?) -> Any?) =
            addAfterTextChangedListener(editText, onAfterTextChanged)

        @JvmName("setMaxLengthOf")
        fun setMaxLength(editText: EditText, maxLength: Int) = editText.setMaxLength(maxLength)

        /** Colours the text of [view] with the colour resource [colorId]. */
        @JvmName("setTextColorResOf")
        fun setTextColorRes(view: TextView, colorId: Int) =
            view.setTextColor(ContextCompat.getColor(view.context, colorId))

        @JvmName("observeWithOf")
        fun <T> observeWith(
            liveData: MutableLiveData<T>,
            owner: LifecycleOwner?,
            helper: BaseLiveDataFragment,
            listener: ObserverListener
        ): EventObserver = liveData.observeWith(owner, helper, listener)
    }

    abstract fun isLoaded(): Boolean

    /**
     * runOnUiThread uses this to decide between running inline and posting.
     */
    abstract fun isOnMainThread(): Boolean

    abstract fun postToMainThread(runnable: Runnable?)

    abstract fun setFallbackEnabled(enabled: Boolean)

    abstract fun setDebugEnabled(enabled: Boolean)

    abstract fun reset()

    abstract fun setStyle(style: Int)

    abstract fun createFromFontFamilyEntry(
        context: Context, entry: FontFileEntry,
        resources: Resources, id: Int
    ): Typeface?

    abstract fun createFromFontInfo(
        context: Context, fonts: Array<FontInfo?>,
        style: Int
    ): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context, fonts: List<FontInfo?>,
        style: Int
    ): Typeface? {
        // The base version always throws. Only a subclass that overrides it supports this call.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResourcesFontFile(
        context: Context, resources: Resources, id: Int,
        path: String, style: Int
    ): Typeface? {
        // Copies the raw resource to a temporary file and loads the typeface from it. Copy
        // failure, or a RuntimeException while loading, returns null. The finally block deletes
        // the temporary file on every path, including success. A null temporary file returns null
        // before anything is copied.
        var file = CommonUtils.createTempFontFile(context) ?: return null

        try {
            if (!CommonUtils.copyRawResourceToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.getPath())
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun runOnUiThread(runnable: Runnable){
        // On the main thread the runnable finishes before this returns. Otherwise it runs later
        // through postToMainThread.
        if (isOnMainThread()) runnable.run()
        else postToMainThread(runnable)
    }

    // Picks the font closest to the requested weight (normal 400 / bold 700) and italic flag
    open fun findBestFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
        // Each weight step costs 2 and an italic mismatch costs 1, so weight always outweighs
        // italic. Example: for BOLD_ITALIC (700, italic), 600 italic scores 200 and 700 upright
        // scores 1, so the upright one wins. Ties keep the earlier font, and an empty array gives
        // null.
        val bit = style and Typeface.BOLD
        val targetWeight = if (bit == 0) 400 else 700
        val targetItalic = (style and Typeface.ITALIC) != 0
        var bestMatch: FontInfo? = null
        var bestMatchDistance = Int.MAX_VALUE
        for (i in fonts.indices) {
            val font = fonts[i]
            val distance = (Math.abs(font.weight - targetWeight) * 2 +
                    (if (font.isItalic != targetItalic) 1 else 0)
                    )
            if (bestMatch == null || bestMatchDistance > distance) {
                bestMatch = font
                bestMatchDistance = distance
            }
        }
        return bestMatch
    }

    abstract fun setCacheSize(numBytes: Int)
}
