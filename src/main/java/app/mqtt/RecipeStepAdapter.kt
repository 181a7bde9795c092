/*
 * RecyclerView adapter whose behaviour is set by kind: kind 0 builds single-line text holders for
 * overheat device titles, and kind 1 splits items into a head row and step rows by bean type.
 * Bindings are inflated through their static inflate method, found by reflection, and each
 * ItemViewHolder gets a number matching its binding. Kinds other than 0 and 1 take the default
 * view type from ItemListAdapter but still go through the head-or-step branch when holders are
 * created.
 */
package app.mqtt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails6stepDonenessBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails6stepDonenessHeadBinding
import com.dorvitec.dorvitec.databinding.HolderSimpleText2Binding
import com.dorvitec.ui.module.recipe_details.stepitem.StepItemDoneHeadBean
import app.list.ItemListAdapter
import app.ui.holder.ItemViewHolder
import app.support.TextViewHelper
import com.dorvitec.ui.module.mqtt.WirelessOverheatBean

class RecipeStepAdapter(kind: Int) : ItemListAdapter() {

    val kind: Int

    init {
        this.kind = kind
    }

    override fun getItemViewType(position: Int): Int {
        when (this.kind) {
            1 -> {
                // Type 0 is the head row for StepItemDoneHeadBean and type 1 is every other item;
                // onCreateViewHolder checks for the same 0.
                return if (this.items[position] is StepItemDoneHeadBean) 0 else 1
            }

            else -> {
                return super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.kind) {
            0 -> {
                val bindingClass = HolderSimpleText2Binding::class.java
                // Looks up the public static inflate(LayoutInflater, ViewGroup, boolean); a
                // missing method throws NoSuchMethodException, and invoke gets a null receiver
                // because the method is static.
                val fInflate = bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                // attachToParent is false because RecyclerView attaches the holder's view itself.
                val binding = fInflate.invoke(null, LayoutInflater.from(parent.context), parent, false)
                        as HolderSimpleText2Binding
                val holder = ItemViewHolder(binding, 3)
                binding.root.apply {
                    // holder.bean is read at click time, so the click reports whichever bean is
                    // bound then, along with its current adapter position; beans that are not
                    // WirelessOverheatBean or have no onClick are ignored.
                    TextViewHelper.setOnClickAction(this, null) { _ -> (holder.bean as? WirelessOverheatBean)?.let { it.onClick?.invoke(holder.bindingAdapterPosition, it) } }
                    this.setLines(1)
                    this.maxLines = 1
                    this.minWidth = TextViewHelper.dpToPxInt(50)
                }
                return holder
            }

            else -> {
                val holder: ItemViewHolder
                if (viewType == 0) {
                    val bindingClass = HolderRecipeDetails6stepDonenessHeadBinding::class.java
                    val fInflate = bindingClass.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    val binding = fInflate.invoke(null, LayoutInflater.from(parent.context), parent, false)
                            as HolderRecipeDetails6stepDonenessHeadBinding
                    holder = ItemViewHolder(binding, 8)
                } else {
                    val bindingClass = HolderRecipeDetails6stepDonenessBinding::class.java
                    val fInflate = bindingClass.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    val binding = fInflate.invoke(null, LayoutInflater.from(parent.context), parent, false)
                            as HolderRecipeDetails6stepDonenessBinding
                    holder = ItemViewHolder(binding, 9)
                }
                return holder
            }
        }
    }
}
