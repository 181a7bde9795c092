/*
 * Launches a picker screen for a result from the web view fragment and routes the result back to
 * callback through a WebViewCallbackAdapter. The two constructors take the same values in
 * different orders. The first sets mode 0 (time) and the second sets mode 1 (temperature). invoke
 * first builds a typed parameter object from the stored fields, then copies it under fixed string
 * keys into a Bundle for ActivityNavigator.startForResult. The temperature path sends the raw
 * bounds and their converted values together.
 */
package app.ui.callbacks

import app.notification.Callback
import app.navigation.Router
import app.analytics.util.AppUtils
import com.dorvitec.ui.common.fragment.TemperaturePickerNoteFragment
import com.dorvitec.ui.common.fragment.TimePickerNoteFragment
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import app.navigation.ActivityNavigator

/** Opens the time picker (mode 0) or the temperature picker (mode 1) with a note field. */
class PickerNoteLauncher : Function0<Unit> {
    val callback: Callback
    val fragment: DorvitecWebViewExFragment
    /**
     * title is nullable. Mode 0 requires it to be non-null and throws at launch if it is null;
     * mode 1 passes it on as it is.
     */
    val title: String?
    val time: Int
    /**
     * In mode 0, minValue and maxValue go out as minSeconds and maxSeconds. In mode 1 they are the
     * input to the temperature conversion and are also packed unchanged.
     */
    val minValue: Int
    val maxValue: Int
    val toolbarTitle: String
    val toolbarConfirmText: String
    val noteMaxLength: Int
    val noteHint: String
    val note: String
    val noteTitle: String
    /**
     * Only the constructors set mode, to 0 or 1. invoke treats any value other than 0 as the
     * temperature picker.
     */
    val mode: Int

    /**
     * Time picker constructor. Here title comes before time, while the mode 1 constructor takes it
     * after the bounds; that order is what tells the two signatures apart.
     */
    constructor(
        fragment: DorvitecWebViewExFragment,
        title: String?,
        time: Int,
        minValue: Int,
        maxValue: Int,
        toolbarTitle: String,
        toolbarConfirmText: String,
        noteHint: String,
        note: String,
        noteTitle: String,
        noteMaxLength: Int,
        callback: Callback,
    ) {
        this.mode = 0
        this.fragment = fragment
        this.title = title
        this.time = time
        this.minValue = minValue
        this.maxValue = maxValue
        this.toolbarTitle = toolbarTitle
        this.toolbarConfirmText = toolbarConfirmText
        this.noteMaxLength = noteMaxLength
        this.noteHint = noteHint
        this.note = note
        this.noteTitle = noteTitle
        this.callback = callback
    }

    /**
     * Temperature picker constructor. It takes the same values as the time picker constructor,
     * with title moved after minValue and maxValue.
     */
    constructor(
        fragment: DorvitecWebViewExFragment,
        time: Int,
        minValue: Int,
        maxValue: Int,
        title: String?,
        toolbarTitle: String,
        toolbarConfirmText: String,
        noteHint: String,
        note: String,
        noteTitle: String,
        noteMaxLength: Int,
        callback: Callback,
    ) {
        this.mode = 1
        this.fragment = fragment
        this.time = time
        this.minValue = minValue
        this.maxValue = maxValue
        this.title = title
        this.toolbarTitle = toolbarTitle
        this.toolbarConfirmText = toolbarConfirmText
        this.noteHint = noteHint
        this.note = note
        this.noteTitle = noteTitle
        this.noteMaxLength = noteMaxLength
        this.callback = callback
    }

    /**
     * Both branches call requireContext, which throws if the fragment is not attached, before
     * anything is built or launched.
     */
    override fun invoke() {
        val callback = this.callback
        val fragment = this.fragment
        when (mode) {
            0 -> {
                val context = fragment.requireContext()
                // title!! throws NullPointerException for a null title before anything is
                // launched.
                val params = TimePickerNoteParams(title!!, time, minValue, maxValue, toolbarTitle, toolbarConfirmText, noteHint, note, noteTitle, noteMaxLength)
                val activityLauncher = fragment.activityHelper
                // The adapter's second argument matches the mode: 0 here and 1 in the temperature
                // branch.
                val callbackWrapper = WebViewCallbackAdapter(callback, 0)
                // Some bundle keys differ from the field names. For example, minValue is sent
                // under minSeconds, so a change of key on either side must be made on both.
                val bundle = AppUtils.toBundle(
                    kotlin.Pair("title", params.title),
                    kotlin.Pair("time", params.time),
                    kotlin.Pair("minSeconds", params.minSeconds),
                    kotlin.Pair("maxSeconds", params.maxSeconds),
                    kotlin.Pair("toolbarTitle", params.toolbarTitle),
                    kotlin.Pair("toolbarConfirmText", params.toolbarConfirmText),
                    kotlin.Pair("noteMaxLength", params.noteMaxLength),
                    kotlin.Pair("noteHint", params.noteHint),
                    kotlin.Pair("note", params.note),
                    kotlin.Pair("noteTitle", params.noteTitle),
                )
                ActivityNavigator.startForResult(context, TimePickerNoteFragment::class.java, bundle, activityLauncher, callbackWrapper)
            }

            else -> {
                val context = fragment.requireContext()
                val minF = minValue
                // Both bounds are converted to Celsius here. intValue!! throws if a conversion
                // yields no integer, which aborts the launch.
                val minC = Router.formatTemperature(minF.toDouble(), false, false, 8).intValue!!
                val maxF = maxValue
                val maxC = Router.formatTemperature(maxF.toDouble(), false, false, 8).intValue!!
                // time and the raw bounds go in first, followed by both converted bounds and the
                // text fields.
                val params = TemperaturePickerNote(time, minF, maxF, minC, maxC, title, toolbarTitle, toolbarConfirmText, noteHint, note, noteTitle, noteMaxLength)
                val activityLauncher = fragment.activityHelper
                val callbackWrapper = WebViewCallbackAdapter(callback, 1)
                val bundle = AppUtils.toBundle(
                    kotlin.Pair("title", params.title),
                    kotlin.Pair("temperature", params.temperature),
                    kotlin.Pair("minTemperatureF", params.minTemperatureF),
                    kotlin.Pair("maxTemperatureF", params.maxTemperatureF),
                    kotlin.Pair("minTemperatureC", params.minTemperatureC),
                    kotlin.Pair("maxTemperatureC", params.maxTemperatureC),
                    kotlin.Pair("toolbarTitle", params.toolbarTitle),
                    kotlin.Pair("toolbarConfirmText", params.toolbarConfirmText),
                    kotlin.Pair("noteMaxLength", params.noteMaxLength),
                    kotlin.Pair("noteHint", params.noteHint),
                    kotlin.Pair("note", params.note),
                    kotlin.Pair("noteTitle", params.noteTitle),
                )
                // This uses the same launcher and adapter pattern as the time branch, with the
                // temperature fragment as the target.
                ActivityNavigator.startForResult(context, TemperaturePickerNoteFragment::class.java, bundle, activityLauncher, callbackWrapper)
            }
        }
        return Unit
    }
}
