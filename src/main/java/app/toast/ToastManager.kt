/*
 * Shows custom in-app toasts by inflating one of four popup layouts straight into an activity's
 * decor view, then times and removes them. Every show path ends in showInGroup, which moves to the
 * main thread, drops repeats of the same message within 1.2 s, picks a light or dark and one- or
 * two-line layout, tags the view with a fresh id and tracks it in activeToasts. The shared state
 * (last message key, last show time, id counter and tracked list) lives in this object, and
 * activeToasts is guarded by its own lock. dismissAll keeps only the view whose tag equals the
 * counter's current value, and removeToast does the detaching for every dismissal path.
 */
package app.toast

import android.app.Activity
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorvitec.module.base.R
import com.dorvitec.module.base.databinding.DialogDorvitecToastPopup1Binding
import com.dorvitec.module.base.databinding.DialogDorvitecToastPopup2Binding
import com.dorvitec.module.base.databinding.DialogDorvitecToastPopupDark1Binding
import com.dorvitec.module.base.databinding.DialogDorvitecToastPopupDark2Binding
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong
import blur.LocaleMap
import app.ui.dispatch.CallbackDispatcher
import app.core2.AppContext
import app.dispatch.SwitchRunnable
import app.support.TextViewHelper
import ui.FragmentUtils
import app.logging.BackgroundTask
import app.core.ActivityTracker

object ToastManager {

    /**
     * Key of the last toast shown, compared with the next key to suppress repeats.
     */
    @JvmField
    var lastMessage: String? = null

    /**
     * elapsedRealtime of the last toast shown, in milliseconds.
     */
    @JvmField
    var lastShowTime: Long = 0L

    /**
     * Each toast view's tag is the next value, so the current value identifies the newest toast,
     * which dismissAll without force keeps.
     */
    @JvmField
    val toastIdCounter = AtomicLong(1)

    /**
     * A single timer object is posted on the group, so reposting it after removeCallbacks leaves
     * only the latest toast's delay pending there.
     */
    @JvmField
    val dismissRunnable = BackgroundTask(3)

    /**
     * Views currently shown; slots are set to null while scanning and compacted afterwards, all
     * under this list's lock.
     */
    @JvmField
    val activeToasts = ArrayList<View?>()

    // Removes the toast view at once, or slides it up first and removes it afterwards.
    @JvmStatic
    fun removeToast(view: View?, immediate: Boolean) {
        if (view == null) {
            return
        }
        // A view that is no longer in a ViewGroup is left alone.
        val group = view.parent as? ViewGroup ?: return
        if (immediate) {
            group.removeView(view)
        } else {
            view.animate().translationY(-view.height.toFloat()).setDuration(200L)
                .withEndAction(SwitchRunnable(15, group, view)).start()
        }
    }

    @JvmStatic
    fun dismissAll(immediate: Boolean, force: Boolean) {
        synchronized(activeToasts) {
            // Scans from the end so slots can be nulled in place. With force every toast goes;
            // otherwise each one whose tag is not the counter's current value goes, so with tags 5
            // and 6 and counter 6 only 5 is removed.
            for (i in activeToasts.indices.reversed()) {
                val toast = activeToasts[i]
                if (force) {
                    removeToast(toast, immediate)
                    activeToasts[i] = null
                } else if (toast == null || toast.tag != toastIdCounter.get()) {
                    removeToast(toast, immediate)
                    activeToasts[i] = null
                }
            }
            // Null slots, including any null that was added, are compacted after the scan.
            activeToasts.removeAll { it == null }
        }
    }

    @JvmStatic
    fun dismissByTag(tag: Any?) {
        if (tag == null) {
            return
        }
        synchronized(activeToasts) {
            // Only the most recently added view with the tag is removed, with the slide-up
            // animation.
            for (i in activeToasts.indices.reversed()) {
                val toast = activeToasts[i]
                if (toast != null && toast.tag == tag) {
                    removeToast(toast, false)
                    activeToasts[i] = null
                    break
                }
            }
            activeToasts.removeAll { it == null }
        }
    }

    @JvmStatic
    fun lightToastIcon(iconType: String?): Int = when (iconType) {
        "success" -> R.drawable.toast_success
        "warn", "alert" -> R.drawable.toast_warn
        "fail", "error" -> R.drawable.toast_error
        else -> -1
    }

    @JvmStatic
    fun darkToastIcon(iconType: String?): Int = when (iconType) {
        "success" -> R.drawable.dark_toast_success
        "warn", "alert", "info", "tips" -> R.drawable.dark_toast_tips
        "fail", "error" -> R.drawable.dark_toast_failed
        else -> -1
    }

    @JvmStatic
    fun showToast(
        activity: Activity,
        text: String?
    ): ViewBinding? {
        // Returns null if the decor view is not a ViewGroup; 2200 ms lies inside the range that
        // showInGroup scales by text length.
        val group = activity.window.decorView as? ViewGroup ?: return null
        return showInGroup(group, 2200L, text, null, null)
    }

    @JvmStatic
    fun showFragmentToast(
        fragment: Fragment,
        text: String?,
        flags: Int
    ): ViewBinding? {
        // Uses the fragment's host activity decor view with the same default duration as
        // showToast.
        val group = FragmentUtils.hostActivity(fragment).window.decorView as? ViewGroup ?: return null
        return showInGroup(group, 2200L, text, null, null)
    }

    @JvmStatic
    fun showFragmentToastFromResource(fragment: Fragment, resourceId: Int) {
        showFragmentToast(fragment, fragment.getString(resourceId), 4)
    }

    @JvmStatic
    fun showToastFromResource(resourceId: Int) {
        val app = AppContext.cacheDirLazy
        // The last tracked activity hosts the toast; with none tracked nothing is shown.
        val host = ActivityTracker.activities.lastOrNull() ?: return
        showToast(host, host.getString(resourceId))
    }

    @JvmStatic
    fun showToastFromText(text: String?) {
        val app = AppContext.cacheDirLazy
        val host = ActivityTracker.activities.lastOrNull() ?: return
        showToast(host, text)
    }

    @JvmStatic
    fun showInGroup(
        group: ViewGroup?,
        durationMs: Long,
        primaryText: String?,
        subText: String?,
        iconType: String?
    ): ViewBinding? {
        // Views are touched on the main thread only: a caller off it (a request's coroutine) has
        // the toast shown from there, and receives null.
        if (!FragmentUtils.isMainThread()) {
            // The posted call repeats every check, so a group that detaches before it runs gets no
            // toast.
            AppContext.mainHandler().post { showInGroup(group, durationMs, primaryText, subText, iconType) }
            return null
        }
        // A group without a parent or not attached to a window gets no toast.
        if (group == null || group.parent == null || !group.isAttachedToWindow) {
            return null
        }
        // When only one of the texts is set, it becomes the main text and the one-line layout is used.
        val hasSub = !subText.isNullOrEmpty()
        // For example, primary null and sub Saved gives main Saved and no sub, while primary Done
        // and sub Saved keeps both.
        var main = primaryText.orEmpty()
        val sub: String? = if (!primaryText.isNullOrEmpty()) {
            if (hasSub) subText else null
        } else if (hasSub) {
            main = subText.orEmpty()
            null
        } else {
            null
        }

        // Nothing is shown when both texts are empty.
        if (main.isEmpty() && (sub == null || sub.isEmpty())) {
            return null
        }

        // Character count of the longer text, used to scale the display time.
        val lineCount = maxOf(main.length, sub?.length ?: 0)
        // Built by string concatenation, so a null sub or icon type appears as null in the key;
        // any change to text, duration or icon makes a different key.
        val messageKey = main + sub + durationMs + iconType + false

        val now = SystemClock.elapsedRealtime()
        // The same toast is not shown again within 1.2 s.
        if (messageKey != lastMessage || now - lastShowTime > 1200L) {
            lastShowTime = now
            lastMessage = messageKey

            synchronized(ToastManager::class.java) {
                // Style 1 is the one-line layout and style 2 adds the description line;
                // AppContext.initialized picks the dark layouts over the light ones.
                val layoutStyle = if (sub == null) 1 else 2
                val binding: ViewBinding = if (AppContext.initialized) {
                    if (layoutStyle == 1) {
                        // Inflating with attachToRoot true adds the toast to the group at once.
                        DialogDorvitecToastPopupDark1Binding.inflate(
                            LayoutInflater.from(group.context),
                            group,
                            true
                        )
                    } else {
                        DialogDorvitecToastPopupDark2Binding.inflate(
                            LayoutInflater.from(group.context),
                            group,
                            true
                        )
                    }
                } else if (layoutStyle == 1) {
                    DialogDorvitecToastPopup1Binding.inflate(
                        LayoutInflater.from(group.context),
                        group,
                        true
                    )
                } else {
                    DialogDorvitecToastPopup2Binding.inflate(
                        LayoutInflater.from(group.context),
                        group,
                        true
                    )
                }

                val toastView = binding.root
                // addAndGet makes this tag equal to the counter's current value, which is what
                // lets dismissAll(true, false) keep it.
                toastView.tag = toastIdCounter.addAndGet(1)
                // Tracked, so that the timer below removes it; an earlier toast still shown goes
                // now, as this one takes its place.
                synchronized(activeToasts) { activeToasts.add(toastView) }
                // Removes every earlier tracked toast without animation.
                dismissAll(true, false)
                TextViewHelper.makeInvisible(toastView)
                // The view is made invisible first; CacheLock is queued on the view's message
                // queue, so it runs after this call returns.
                toastView.post(CacheLock(toastView, 0))
                // Cancels the timer still pending from an earlier toast in this group before a new
                // one is posted.
                group.removeCallbacks(dismissRunnable)
                // Default durations are scaled with the text length, within 1.8 s to 3.8 s.
                var delay2 = durationMs
                // For example, 20 characters give 500 + 20 × 55 = 1600, raised to 1800; 40 give
                // 2700; 70 give 4350, cut to 3800. Durations outside 1800 to 2500 ms are used as
                // given.
                if (durationMs <= 2500L && durationMs >= 1800L) {
                    delay2 = 500L + lineCount * 55L
                    if (delay2 < 1800L) delay2 = 1800L
                    if (delay2 > 3800L) delay2 = 3800L
                }
                group.postDelayed(dismissRunnable, delay2)

                // The toast's tag is handed to the close button's dispatcher below.
                val tagToken = binding.root.tag

                when (binding) {
                    is DialogDorvitecToastPopup1Binding -> {
                        binding.text.text = main
                        val iconRes = lightToastIcon(iconType)
                        // Non-positive ids, such as the -1 from the icon lookup, hide the icon.
                        if (iconRes > 0) {
                            binding.icon.setImageResource(iconRes)
                            TextViewHelper.show(binding.icon)
                        } else {
                            TextViewHelper.hide(binding.icon)
                        }
                    }
                    is DialogDorvitecToastPopupDark1Binding -> {
                        binding.text.text = main
                        val iconRes = darkToastIcon(iconType)
                        if (iconRes > 0) {
                            binding.icon.setImageResource(iconRes)
                            TextViewHelper.show(binding.icon)
                        } else {
                            TextViewHelper.hide(binding.icon)
                        }
                        // The dark one-line layout keeps its close button hidden.
                        TextViewHelper.hide(binding.closeBtn)
                        LocaleMap.applyBlur(binding.root, group)
                    }
                    is DialogDorvitecToastPopup2Binding -> {
                        binding.text.text = main
                        binding.desc.text = sub
                        val iconRes = lightToastIcon(iconType)
                        if (iconRes > 0) {
                            binding.icon.setImageResource(iconRes)
                            TextViewHelper.show(binding.icon)
                        } else {
                            TextViewHelper.hide(binding.icon)
                        }
                    }
                    is DialogDorvitecToastPopupDark2Binding -> {
                        binding.text.text = main
                        binding.desc.text = sub
                        val iconRes = darkToastIcon(iconType)
                        if (iconRes > 0) {
                            binding.icon.setImageResource(iconRes)
                            TextViewHelper.show(binding.icon)
                        } else {
                            TextViewHelper.hide(binding.icon)
                        }
                        TextViewHelper.hide(binding.closeBtn)
                        // The close button gets a CallbackDispatcher that carries this toast's
                        // tag.
                        binding.closeBtn.let { closeBtn ->
                            TextViewHelper.setOnClickAction(closeBtn, null, CallbackDispatcher(tagToken, 3))
                        }
                        LocaleMap.applyBlur(binding.root, group)
                    }
                }

                // Returns the inflated binding of the toast just shown.
                return binding
            }
        }
        // Reached when the 1.2 s check suppresses a repeat.
        return null
    }
}
