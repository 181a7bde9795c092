/*
 * Runs a four-argument callback against one of several fragments, chosen by index. Index 0 fades
 * the recipe-details header and syncs its tabs. Indexes 1 and 2 lift two password screens above
 * the keyboard, and any other index scrolls a sign-up screen with a cap. Each branch casts the
 * fragment and its arguments to the types it expects, so callers must pair each index with the
 * matching fragment and argument types or the casts throw.
 */
package recipe.details

import android.view.View
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1headsBinding
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import com.dorvitec.ui.module.reset_password.NewPasswordFragment
import com.dorvitec.ui.module.reset_password.ResetPasswordFragment
import com.dorvitec.ui.module.sign.SignUpEmailFragment
import kotlin.math.max
import util.ViewUtils

class RecipeDetailsAnimLambda(
    private val fragment: BaseBindingFragment<*>,
    private val index: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (index) {
            0 -> {
                val dividerAlpha = p2 as Float
                val titleAlpha = p3 as Float
                val tab = p4 as TabShowParam
                with(fragment as RecipeDetailsFragment) {
                    bindingImpl.binding.contentGroup.visibility =
                        if (tab != TabShowParam.Hide) View.VISIBLE else View.INVISIBLE
                    // Hide still maps to tab 0 so the selection stays valid while the content
                    // group is hidden; ShowSteps, for example, selects the third tab.
                    val tabIndex = when (tab) {
                        TabShowParam.Hide, TabShowParam.ShowIngredients -> 0
                        TabShowParam.ShowEquipments -> 1
                        TabShowParam.ShowSteps -> 2
                    }
                    val tabLayout = bindingImpl.binding.tabLayout
                    // Out-of-range index selects nothing
                    val selected =
                        if (tabIndex >= 0 && tabIndex < tabLayout.tabCount) tabLayout.getTabAt(tabIndex) else null
                    bindingImpl.binding.tabLayout.selectTab(selected)
                    bindingImpl.binding.tabDivider.alpha = dividerAlpha
                    bindingImpl.binding.titleText.alpha = titleAlpha
                    (adapter.headHolder?.binding as? HolderRecipeDetails1headsBinding)?.seventhText?.alpha = 1 - titleAlpha
                }
            }
            1 -> {
                val offset = p1 as Int
                val offsetKeyboard = p2 as Int
                val overScroll = p4 as Int
                with(fragment as NewPasswordFragment) {
                    // Space between the button's bottom edge and the bottom of the root view,
                    // which the keyboard can fill before it covers the button.
                    val heightOfBottom = bindingImpl.binding.rootView.height - bindingImpl.binding.btCommit.bottom
                    // Lift the submit button only when the keyboard would cover it
                    if (offsetKeyboard > heightOfBottom) {
                        // The lift scales with keyboard progress: with keyboard height 600, 400 px
                        // free below the button, no overscroll and offset 300, the button moves up
                        // by half of dp(10) plus 200 px.
                        val offsetSubmit = -(ViewUtils.dp(10) + (offsetKeyboard - heightOfBottom) - overScroll) *
                            (offset.toFloat() / offsetKeyboard)
                        bindingImpl.binding.btCommit.translationY = offsetSubmit
                        // How far the content's bottom would overlap the raised button plus a 10dp
                        // gap; zero or less means no overlap and no shift.
                        val overTitle = bindingImpl.binding.contentLayout.bottom -
                            (bindingImpl.binding.btCommit.top + offsetSubmit - ViewUtils.dp(10))
                        val offsetTitle = if (overTitle <= 0f) 0f else overTitle
                        bindingImpl.binding.contentLayout.translationY = -offsetTitle
                    }
                }
            }
            2 -> {
                val offset = p1 as Int
                val offsetKeyboard = p2 as Int
                val overScroll = p4 as Int
                with(fragment as ResetPasswordFragment) {
                    val heightOfBottom = bindingImpl.binding.rootLayout.height - bindingImpl.binding.submitButton.bottom
                    // Like index 1, the lift is applied only when the keyboard covers the button.
                    if (offsetKeyboard > heightOfBottom && offsetKeyboard > 0) {
                        val overlap = (offsetKeyboard - heightOfBottom).toFloat()
                        val offsetSubmit = -(ViewUtils.dpFloat(20.0f) + overlap - overScroll)
                        bindingImpl.binding.submitButton.translationY = offsetSubmit * (offset.toFloat() / offsetKeyboard)
                    } else {
                        bindingImpl.binding.submitButton.translationY = 0f
                    }
                }
            }
            else -> {
                val offset = p1 as Int
                with(fragment as SignUpEmailFragment) {
                    // Moves the whole root up with the offset, but no farther than fifthText's
                    // bottom: an offset of 500 with that bottom at 300 gives -300.
                    bindingImpl.binding.root.translationY =
                        max(-offset.toFloat(), -bindingImpl.binding.fifthText.bottom.toFloat())
                }
            }
        }
    }
}
