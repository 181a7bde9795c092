/*
 * Acts as one Function1 whose behaviour is picked by _what. Code 0 fills a RequestBuilder and
 * hands it to a callback, 1 handles a bottom-menu click, and 2 handles a notification switch
 * toggle. Every other code is a switchMap step that re-points a MediatorLiveData. The untyped ref,
 * rhs and callback slots are cast differently by each branch, so pairing a code with the wrong
 * arguments fails with ClassCastException inside invoke. Every branch that completes returns Unit.
 */
package app.core

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.tasks.MainPage
import app.ui.callbacks.ActionDispatcher
import app.ui.holder.ItemViewHolder
import app.ui.widget.BottomNavAdapter
import app.ui.widget.MenuItemHolder
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean
import com.dorvitec.module.android.view.BottomNavigateView
import com.dorvitec.dorvitec.databinding.FragmentNotifySettingHolderBinding
import com.dorvitec.dorvitec.databinding.ItemMainBottomMenuBinding
import kotlin.jvm.internal.Ref

class CallbackFunction(ref: Any?, rhs: Any?, callback: Any?, private val _what: Int) : Function1<Any?, Any?> {
    private val _ref: Any? = ref
    private val _rhs: Any? = rhs
    private val _callback: Any? = callback
    /**
     * Builds the switchMap variant with code 3. The holder goes to ref, the mediator to rhs and
     * the mapping function to callback.
     */
    constructor(fx: Function1<Any?, Any?>,
                obj: Ref.ObjectRef<Any?>, live: MediatorLiveData<Any?>): this(obj,live,fx,3)
    override fun invoke(p1: Any?): Any? {
        when(_what) {
            0 -> {
                var pt = _ref as String
                var d = _rhs as String?
                (p1 as RequestBuilder).apply {
                    // Subject is always overwritten. Action changes only when a non-null value was
                    // given, so a null keeps the builder's current action.
                    this.subject = RequestBuilder.normalize(pt)
                    if (d != null) {
                        this.action = RequestBuilder.normalize(d)
                    }
                    val t = p1
                    val p = _callback
                    @Suppress("UNCHECKED_CAST")
                    val fx =  (p as Function1<RequestBuilder,Unit>)
                    // Runs after both fields are set, so the callback sees the normalized values.
                    fx.invoke(t)
                }
            }
            1 -> {
                val v = p1 as View
                val holder = _ref as MenuItemHolder
                // The position is read at click time, so it indexes the adapter's current items.
                val idx = holder.bindingAdapterPosition
                val adap = _rhs as BottomNavAdapter
                val o = adap.items[idx]
                val p = o as MainPage
                // The clicked view's tag must hold its ItemMainBottomMenuBinding, or the cast
                // fails.
                val rebind = v.tag as ItemMainBottomMenuBinding
                val icon = rebind.iconImage
                // Both axes share keyframes that rise to 1.1x between fractions 0.4 and 0.6 and
                // return to 1.0. Over 300 ms, the icon sits at 1.1x around 120–180 ms.
                val anim = ObjectAnimator.ofPropertyValuesHolder(
                    icon,
                    PropertyValuesHolder.ofKeyframe(
                        View.SCALE_X,
                        Keyframe.ofFloat(0f, 1.0f),
                        Keyframe.ofFloat(0.1f, 1.05f),
                        Keyframe.ofFloat(0.3f, 1.08f),
                        Keyframe.ofFloat(0.4f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.1f),
                        Keyframe.ofFloat(0.6f, 1.1f),
                        Keyframe.ofFloat(0.7f, 1.08f),
                        Keyframe.ofFloat(0.9f, 1.05f),
                        Keyframe.ofFloat(1.0f, 1.0f)
                    ),
                    PropertyValuesHolder.ofKeyframe(
                        View.SCALE_Y,
                        Keyframe.ofFloat(0f, 1.0f),
                        Keyframe.ofFloat(0.1f, 1.05f),
                        Keyframe.ofFloat(0.3f, 1.08f),
                        Keyframe.ofFloat(0.4f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.1f),
                        Keyframe.ofFloat(0.6f, 1.1f),
                        Keyframe.ofFloat(0.7f, 1.08f),
                        Keyframe.ofFloat(0.9f, 1.05f),
                        Keyframe.ofFloat(1.0f, 1.0f)
                    )
                )
                anim.setDuration(300).start()
                // Clicking the item already selected only plays the pulse.
                if (idx != adap.selectedIndex) {
                    val nav = _callback as BottomNavigateView
                    val pager = nav.viewPager
                    // Without a ViewPager the adapter selects directly. With one, the pager jumps
                    // to the page without smooth scrolling.
                    if (pager == null) {
                        adap.selectIndex(idx)
                    } else {
                        pager.setCurrentItem(idx, false)
                    }
                }
            }
            2 -> {
                // p1 is the switch's new checked state.
                var v = p1 as Boolean
                var binding = _ref as FragmentNotifySettingHolderBinding
                binding.switchButton.abort = true
                var h = _rhs as ItemViewHolder
                val p = h.bean as ApiNotificationSettingDeviceBean?
                if (p != null) {
                    // The bean stores the negation of p1, and the dispatcher gets that same
                    // negated value with deviceUserId. For example, p1 = true gives
                    // notificationSetting = false and invoke(false, id). A null bean skips both.
                    p.notificationSetting = !v
                    var list = _callback as ActionDispatcher
                    list.invoke(!v, p.deviceUserId)
                }
                return Unit
            }
            else -> {
                // Every _what other than 0, 1 and 2 lands here: a switchMap step, where p1 picks
                // the source that live follows from now on (ref holds the current one).
                @Suppress("UNCHECKED_CAST")
                val ref = _ref as Ref.ObjectRef<LiveData<Any?>?>
                @Suppress("UNCHECKED_CAST")
                val live = _rhs as MediatorLiveData<Any?>
                @Suppress("UNCHECKED_CAST")
                val source = (_callback as Function1<Any?,Any?>).invoke(p1) as LiveData<Any?>?
                if (ref.element !== source) {
                    // The old source is detached before the new one is attached. A null source
                    // leaves the mediator with no source, holding its last value.
                    ref.element?.let { live.removeSource(it) }
                    ref.element = source
                    source?.let { live.addSource(it, Observer { value -> live.value = value }) }
                }
            }
        }
        return Unit
    }

}
