/*
 * Applies window insets to one of two fragments, chosen by kind: 0 moves the wireless probe
 * screen's image down by the top inset, and any other value lays out the recipe details header
 * once. It is a function reference bound to the fragment as its receiver, so invoke casts receiver
 * to the type that kind implies, and a mismatched pair throws ClassCastException. p1 is used as
 * the top offset, p2 as bottom padding, and both branches return CONSUMED.
 */
package app.mqtt

import androidx.core.view.WindowInsetsCompat
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewGroup
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityFragment
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import app.support.TextViewHelper
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

class InsetsApplier(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<WindowInsetsCompat, Int, Int, Any?> {

    /**
     * Selects the branch in invoke, kept apart from the values handed to the FunctionReferenceImpl
     * superclass.
     */
    val kind: Int

    init {
        this.kind = kind
    }

    override fun invoke(p0: WindowInsetsCompat, p1: Int, p2: Int): WindowInsetsCompat {
        when (this.kind) {
            0 -> {
                val fragment = receiver as WirelessProbeActivityFragment
                val layoutParams = fragment.binding.imageView.layoutParams
                val params = layoutParams as? MarginLayoutParams
                if (params != null) {
                    // Keeps a fixed 12 dp gap below the inset: where dpToPxInt(12) gives 36 and p1
                    // is 24, the margin becomes 60. Params that are not MarginLayoutParams are
                    // left untouched.
                    params.topMargin = TextViewHelper.dpToPxInt(12) + p1
                    fragment.binding.imageView.layoutParams = params
                }
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                val recipeFragment = receiver as RecipeDetailsFragment
                // the insets are applied only once
                if (recipeFragment.statusBarInset == null) {
                    // Storing p1 here makes later calls skip this block.
                    recipeFragment.statusBarInset = p1
                    val binding = recipeFragment.binding
                    val barParams = binding.bgStateBar.layoutParams as ViewGroup.LayoutParams
                    // Bar height is the 40 dp dimension plus p1, so the bar grows by the inset.
                    barParams.height = recipeFragment.resources.getDimension(R.dimen.common_dp40)
                        .toInt() + p1
                    binding.bgStateBar.layoutParams = barParams
                    // Only the bottom padding changes, to p2; the other sides keep their current
                    // values.
                    binding.root.setPadding(binding.root.paddingLeft,
                        binding.root.paddingTop,
                        binding.root.paddingRight,
                        p2)
                    recipeFragment.topInset = p1
                    val backParams = binding.backImage.layoutParams as? MarginLayoutParams
                    if (backParams != null) {
                        backParams.topMargin = p1
                        binding.backImage.layoutParams = backParams
                    }
                    val favouriteParams = binding.favoritesImage.layoutParams as? MarginLayoutParams
                    if (favouriteParams != null) {
                        favouriteParams.topMargin = p1
                        binding.favoritesImage.layoutParams = favouriteParams
                    }
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
