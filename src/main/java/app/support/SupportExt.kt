package app.support

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.core.Resource
import androidx.lifecycle.MutableLiveData
import app.analytics.events.AnalyticsEvent
import app.core2.AppContext
import events.EventObserver
import events.ObserverListener
import kotlinx.coroutines.CoroutineScope
import ui.dialog.BaseLiveDataFragment

/* Top-level and extension forms of the CommonUtils and TextViewHelper helpers, as callers use them. */

fun View?.show() = TextViewHelper.show(this)

fun View?.makeVisible() = TextViewHelper.show(this)

fun View?.hide() = TextViewHelper.hide(this)

fun View?.makeInvisible() = TextViewHelper.makeInvisible(this)

fun View?.setVisibleOrInvisible(visible: Boolean) = TextViewHelper.setVisibleOrInvisible(this, visible)

fun TextView.setTextColorRes(colorId: Int) = TextViewHelper.setTextColorRes(this, colorId)

/** Runs [action] on clicks, at most once per [debounceTime] (the default when null). */
fun View.setOnClickAction(debounceTime: Long?, action: ((View) -> Any?)?) =
    TextViewHelper.setOnClickAction(this, debounceTime, action)

/** Runs [action] on clicks, at most once per the default interval. */
fun View.click(action: (View) -> Any?) = TextViewHelper.setOnClickAction(this, null, action)

fun View.setOnClickActionListener(action: (View) -> Any?) = TextViewHelper.setOnClickAction(this, null, action)

fun View.onClick(debounceTime: Long?, action: (View) -> Any?) = TextViewHelper.setOnClickAction(this, debounceTime, action)

fun View.setOnUtilsClick(debounceTime: Long?, action: (View) -> Any?) =
    TextViewHelper.setOnClickAction(this, debounceTime, action)

/** Shows this view (visible) when [visible], hides it (gone) otherwise. */
fun View?.showIf(visible: Boolean) = TextViewHelper.setVisible(this, visible)

/** Runs [action] with the text after each change. */
fun EditText?.addAfterTextChangedListener(action: (Editable?) -> Any?) =
    TextViewHelper.addAfterTextChangedListener(this, action)

fun EditText?.onInput(action: (Editable?) -> Any?) = TextViewHelper.addAfterTextChangedListener(this, action)

fun EditText?.onTextChanged(action: (Editable?) -> Any?) = TextViewHelper.addAfterTextChangedListener(this, action)

/** Runs [action] on this view and, depth-first, on every view inside it. */
fun View?.forEachView(action: (View) -> Any?) = TextViewHelper.forEachView(this) { action(it) }

val Int.dp: Int get() = TextViewHelper.dpToPx(this)

val Int.dp2px: Int get() = TextViewHelper.dpToPx(this)

fun dpToPxInt(value: Int): Int = TextViewHelper.dpToPx(value)

@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = TextViewHelper.dpToPx(this)

fun dpToPx(value: Int): Int = TextViewHelper.dpToPx(value)

fun dpToPxFloat(value: Float): Float = TextViewHelper.dpToPx(value)

fun getStringRes(resId: Int): String = TextViewHelper.getStringRes(resId)

/** A duration in seconds as hours, minutes and seconds text. */
fun Int?.formatDuration(): String = CommonUtils.formatDuration(this, 0)

/** The app-wide coroutine scope. */
fun globalScope(): CoroutineScope = AppContext.getScope()

fun dispatchEvent(event: AnalyticsEvent) = CommonUtils.dispatchEvent(event)

/** The context of the page that shows this fragment; throws before it is attached. */
val Fragment.contextOf: Context get() = requireContext()

/** Closes the page that shows [fragment]. */
fun finishActivity(fragment: Fragment) = CommonUtils.finishActivity(fragment)

@JvmName("trackClickEventOf")
fun trackClickEvent(context: Context, clickName: String, vararg params: Pair<String, Any?>) =
    CommonUtils.trackClickEvent(context, clickName, *params)

fun Context.trackClickEvent(clickName: String, vararg params: Pair<String, Any?>) =
    CommonUtils.trackClickEvent(this, clickName, *params)

/** Tracks this page class as opened (see [uncommit]). */
fun Class<*>.trackScreen() = CommonUtils.trackScreenWithParams(this)

/** Takes this page class off the tracked pages again. */
fun Class<*>.uncommit() = CommonUtils.popScreen(this)

/** Hands the data of each successful state in [liveData] to [block] for [owner]'s lifetime; [host] is the observing screen. */
fun <T> observeLiveData(liveData: LiveData<Resource<T>>, owner: LifecycleOwner, host: Any?, block: (T) -> Unit) {
    liveData.observe(owner) { if (it.status == Resource.SUCCESS) it.data?.let(block) }
}

/** Hands this request's states to [listener], which shows and hides [helper]'s loading view. */
fun <T> MutableLiveData<T>.observeWithLoading(
    owner: LifecycleOwner?,
    helper: BaseLiveDataFragment,
    listener: ObserverListener,
): EventObserver = TextViewHelper.observeWith(this, owner, helper, listener)
