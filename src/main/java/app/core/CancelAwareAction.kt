/*
 * One action class serves two uses, chosen by index. Indexes 0 to 8 cancel the OkHttp Call held as
 * the target. Any other index treats the target as a SettingsFragment and the value as a Boolean,
 * and sets the theme row's hint to the on or off text.
 */
package app.core

import app.settings.SettingsFragment
import app.ui.holder.PageItemBean
import okhttp3.Call

class CancelAwareAction : (Any?) -> Unit {

    private val targetObj: Any
    private val mIndex: Int

    constructor(targetObj: Any, index: Int) {
        this.targetObj = targetObj
        this.mIndex = index
    }

    override fun invoke(value: Any?) {
        when (mIndex) {
            0, 1, 2, 3, 4, 5, 6, 7, 8 -> {
                (targetObj as Call).cancel()
            }

            else -> {
                (targetObj as SettingsFragment).let { fragment ->
                    val adapter = fragment.adapter
                    // A target or value of the wrong type throws ClassCastException. A null
                    // adapter throws at the !! below.
                    val dark = value as Boolean
                    // Only the first matching item is updated
                    run loop@{
                        adapter!!.items.forEachIndexed { pos, it ->
                            if (it is PageItemBean && fragment.themeLabel == it.name) {
                                // A true value selects onText; a false value selects offText.
                                it.hint = if (dark) fragment.onText else fragment.offText
                                adapter.notifyItemChanged(pos)
                                return@loop
                            }
                        }
                    }

                }
            }
        }
    }
}
