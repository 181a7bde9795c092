/*
 * Binds a home-screen group row made of a title, an arrow and a horizontal recipe list. The list's
 * adapter is created once per holder and takes item views from a pool supplied by the caller, so
 * every row given the same pool can reuse the same recipe item views. bindBean changes content
 * only for OneGroupRecipeBean. A placeholder bean blanks the title and arrow behind dark rounded
 * backgrounds, while a real bean restores transparent backgrounds and the arrow icon. In both
 * cases the recipe list is replaced from the bean's collection.
 */
package solnelia

import com.dorvitec.dorvitec.R
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvitec.dorvitec.databinding.HolderHomeAgroupBinding
import com.dorvitec.ui.module.home.beans.OneGroupBean
import com.dorvitec.ui.module.home.beans.OneGroupRecipeBean
import decoration.LinearSpacingDecoration
import ui.dialog.ViewClickHandler
import home.ui.HomeRecipeAdapter
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool as RecyclerViewPool
import app.snap.SnapHelper
import ui.holder.BindingViewHolder
import app.support.TextViewHelper

class GroupViewHolder(
    pool: RecyclerViewPool,
    override val binding: HolderHomeAgroupBinding
) : BindingViewHolder<OneGroupBean>(binding) {

    val recipeAdapter = HomeRecipeAdapter("collection",false,false)
    init {
        binding.recyclerView.apply {
            adapter=recipeAdapter
            // Sharing the pool lets views scrolled out of one group's list be reused by another
            // group's list.
            setRecycledViewPool(pool)
            layoutManager=LinearLayoutManager(itemView.context,LinearLayoutManager.HORIZONTAL,false)
            addItemDecoration(
                LinearSpacingDecoration(
                    TextViewHelper.dpToPxInt(24),
                    TextViewHelper.dpToPxInt(24),
                    TextViewHelper.dpToPxInt(12),
                    0
                )
            )

            SnapHelper().attachToRecyclerView(this)
        }

        // the title and the arrow share one click listener
        val clickListener = ViewClickHandler(this, 1)
        binding.arrowView.setOnClickListener(clickListener)
        binding.titleText.setOnClickListener(clickListener)

    }


    override fun bindBean(bean: OneGroupBean) {
        super.bindBean(bean)
        // Other OneGroupBean subtypes change nothing here, so the views keep whatever the previous
        // bind left on them.
        if(bean is OneGroupRecipeBean){
            if(bean.isPlaceHolder){
                binding.titleText.text=""
                // Each branch resets the background and the image set by the other branch, because
                // a recycled holder can switch between placeholder and real content.
                binding.titleText.setBackgroundResource(R.drawable.corner_full_dark_6dp)
                binding.arrowView.setBackgroundResource(R.drawable.corner_full_dark_6dp)

                binding.arrowView.setImageDrawable(null)


            }else{
                binding.titleText.text=bean.title
                binding.titleText.setBackgroundColor(Color.TRANSPARENT)
                binding.arrowView.setBackgroundColor(Color.TRANSPARENT)

                binding.arrowView.setImageResource(R.drawable.right_more_icon)

            }

            // When collectionBean is null, null is submitted in place of a list.
            recipeAdapter.submitList(bean.collectionBean?.recipes,false,false)
        }
    }

}
