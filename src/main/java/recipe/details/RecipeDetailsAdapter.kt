/*
 * Builds and drives the recipe detail list. submitBeans flattens one RecipeDetailBeans into an
 * ordered row list of head, spacers, group headers, ingredients, equipment and steps, and records
 * where each section ends in a ScrollState that it shares with the scroll listener.
 * getItemViewType reads each row's viewType, onCreateViewHolder turns that type into a holder, and
 * bindHolder fills it; the head is bound from the view model's current beans rather than from its
 * row. The first time the head holder attaches, the ScrollState's listener is registered on the
 * RecyclerView, and from then on it reads this adapter's layout manager, fade bounds and head
 * holder on every scroll.
 */
package recipe.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import app.recipe.ui.NotificationHolder
import app.recipe.ui.RecipeDetailsHolder
import app.recipe.ui.RecipeStepViewHolder
import app.recycler.setSpacing
import app.ui.callbacks.TaskDispatchRunnable
import app.ui.holder.ItemViewHolder
import com.dorvitec.api.bean.ApiRecipeDetailsBean
import com.dorvitec.api.bean.ViewTypeBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1headsBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1placeholderBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails3titleBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails4titleSubBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails5twoWordsBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails6stepBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetailsMargin24Binding
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import com.dorvitec.ui.module.recipe_details.beans.BigGroupBean
import com.dorvitec.ui.module.recipe_details.beans.EquipmentItemBean
import log.Logger2
import recipedetails.RecipeDetailsViewModel
import spacers.SpacerBeans
import ui.holder.BindingViewHolder
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool

internal class RecipeDetailsAdapter(
    private val viewModel: RecipeDetailsViewModel,
    internal val fragment: RecipeDetailsFragment,
    internal val recyclerView: RecyclerView,
    /** use recipeId to init VH; **/
    private val recipeId: String,
) : ItemListAdapter() {
    /**
     * Passed to the head and step holders on every bind; submitBeans replaces it.
     */
    internal var selectedIndex: Int? = null

    /**
     * Step count of the last submitted recipe, zero when it has none; each step holder receives it
     * when bound.
     */
    private var stepCount = 0
    /**
     * The most recently created head holder; the scroll listener reads its root height to decide
     * when the ingredients tab shows.
     */
    internal var headHolder: RecipeDetailsHolder? = null
        private set

    /**
     * Holds only the first title holder created, so later title holders are not stored.
     */
    internal var titleHolder: ItemViewHolder? = null
        private set
    /**
     * The scroll listener reads this on every scroll, so it must be assigned before the list
     * scrolls or an UninitializedPropertyAccessException is thrown.
     */
    internal lateinit var layoutManager: LinearLayoutManager

    /**
     * Filled by getHeaderOffset on first use and reused after that.
     */
    private var headerOffset: Int? = null
    /**
     * Taken from the last submitted recipe and given to step holders only when they are created,
     * so holders created earlier keep the value they were built with.
     */
    private var firstAirFryer = false

    private val scrollState: ScrollState
    /**
     * Scroll offsets that bound the head image fade and the title fade; with these defaults a
     * scrollY of 0 gives both alphas 0, and a scrollY at or past each end gives 1.
     */
    internal var headFadeStart = 0
    internal var headFadeEnd = 1
    internal var titleFadeStart = 1
    internal var titleFadeEnd = 2

    init {
        scrollState = ScrollState(this)
    }

    /** Whether the first row is the recipe head. */
    internal var hasHeader = false

    /** The head's collapse state, which the screen follows (status bar text colour). */
    internal val header = HeaderState()

    /** [animationFun] hears true once the head has scrolled out of view and false when it shows again. */
    internal class HeaderState {
        var animationFun: ((Boolean) -> Unit)? = null
        // Null until the first update, so the first call always reaches animationFun, whichever
        // value it carries.
        private var closed: Boolean? = null

        fun update(isClosed: Boolean) {
            // Repeated values are dropped, so continued scrolling in the same state calls
            // animationFun only once.
            if (closed == isClosed) return
            closed = isClosed
            animationFun?.invoke(isClosed)
        }
    }

    /** Replaces the rows; [notify] also tells the list's listeners that the data is in. */
    internal fun submitList(list: List<Any>, notify: Boolean) = setItems(list, notify)

    /**
     * Used by submitBeans, which never notifies list listeners.
     */
    private fun submitItems(list: List<Any>) = setItems(list, false)

    override fun bindHolder(holder: BindingViewHolder<Any>, position: Int) {
        val bean = items[position] as ViewTypeBean
        // Read once so that every branch below sees the same selection.
        val selectedIndex = selectedIndex
        when (holder) {
            is RecipeDetailsHolder -> {
                // The head ignores its own row and binds from the view model's current value; a
                // null value binds null.
                val beans = viewModel.recipeBeans().value as RecipeDetailBeans?
                holder.bindRecipe(beans?.apiBean, selectedIndex)
            }
            is RecipeStepViewHolder -> {
                // A step holder gets its own row, the total step count and the selection.
                holder.bindStepDetails(bean, stepCount, selectedIndex)
            }
            else -> {
                // All other holders bind straight from their row bean.
                holder.bindBean(bean)
            }
        }
    }

    /**
     * Computed once as head_height_land + topInset + divider_height and then cached, so a later
     * change of inset is not picked up; for example 200 + 24 + 1 gives 225.
     */
    internal fun getHeaderOffset(): Int {
        if (headerOffset == null) {
            headerOffset = fragment.resources.getDimension(R.dimen.head_height_land).toInt() +
                    fragment.topInset + fragment.resources.getDimension(R.dimen.divider_height).toInt()
        }
        return headerOffset!!
    }

    override fun getItemViewType(position: Int): Int {
        // Every row must be a ViewTypeBean, or this throws ClassCastException, and its viewType
        // must be one that onCreateViewHolder handles.
        return (items[position] as ViewTypeBean).viewType
    }

    /**
     * With 2 ingredients and no cookerUses the rows are: head 0, spacer 1, ingredients header 2,
     * ingredients 3 and 4, spacer 5, spacer 6, steps header 7, then each step with its spacer and
     * three closing spacers; this gives beansEnd 1, ingredientsEnd 6 and equipmentsEnd 7.
     */
    internal fun submitBeans(beans: RecipeDetailBeans, selectedIndex: Int?) {
        this.selectedIndex = selectedIndex
        val apiBean = beans.apiBean
        // Set before the rows are submitted, so step holders created for this list get the new
        // value.
        firstAirFryer = apiBean.isFirstAirFryer

        scrollState.equipmentsEnd = 0
        ArrayList<Any>().apply {
            add(apiBean)
            // beansEnd is 1, since the head is the only row before it.
            scrollState.beansEnd = size
            add(SpacerBeans.SPACER)
            add(BigGroupBean().apply {
                name = fragment.getString(R.string.text_ingredients)
            })
            addAll(beans.ingredientsBeans)

            add(SpacerBeans.SPACER)
            // Points one past the ingredients' trailing spacer: at the equipment header when
            // cookerUses is present, otherwise at the spacer that follows.
            scrollState.ingredientsEnd = size

            // A null cookerUses list adds no equipment header, while an empty list adds the header
            // with no items.
            apiBean.cookerUses?.let {
                add(BigGroupBean().apply {
                    name = fragment.getString(R.string.device_shared_device)
                })
                it.forEach { cookerUse ->
                    add(EquipmentItemBean().apply {
                        name = cookerUse.cookerName
                    })
                }
            }
            add(SpacerBeans.SPACER)
            // equipmentsEnd is the index of the steps header added next.
            scrollState.equipmentsEnd = size

            add(BigGroupBean().apply {
                name = fragment.getString(R.string.text_steps)
            })
            val steps = apiBean.steps
            // Zero when the recipe has no steps; the steps header is still added.
            stepCount = steps?.size ?: 0
            steps?.forEachIndexed { index: Int, step: ApiRecipeDetailsBean.StepVo ->
                // step numbers shown in the UI start at 1
                step.stepIdIndex4Ui = index + 1
                add(step)
                add(SpacerBeans.SPACER)
            }
            add(SpacerBeans.SPACER)
            add(SpacerBeans.SPACER)
            add(SpacerBeans.SPACER)

            // Replaces the rows without notifying list listeners.
            submitItems(this)
        }
        // Queues a TaskDispatchRunnable on the RecyclerView to run 50 ms after the new rows are
        // set.
        recyclerView.postDelayed(
            TaskDispatchRunnable(this, 26),
            50
        )
    }

    /**
     * In the example layout, 0 lands on the ingredients header at 2, 1 lands on index 6, and 2
     * lands on the steps header at 7. Other values do nothing.
     */
    fun scrollToSection(sectionState: Int) {
        // Each case hands setSpacing a section's row index together with getHeaderOffset(); since
        // beansEnd is 1, beansEnd + 1 is the ingredients header. Before any submitBeans the
        // boundaries are -1, so case 0 would pass row 0.
        when (sectionState) {
            0 ->
                recyclerView.setSpacing(scrollState.beansEnd + 1, getHeaderOffset())
            1 ->
                recyclerView.setSpacing(scrollState.ingredientsEnd, getHeaderOffset())
            2 ->
                recyclerView.setSpacing(scrollState.equipmentsEnd, getHeaderOffset())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder reaching here must be a BindingViewHolder, or the cast throws
        // ClassCastException.
        bindHolder(holder as BindingViewHolder<Any>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 1 and 5 inflate the same binding and differ only in the number passed to
            // ItemViewHolder.
            1 -> parent.inflate3<HolderRecipeDetails5twoWordsBinding>(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { itemBinding ->
                ItemViewHolder(itemBinding, 11)
            }
            2 -> parent.inflate3<HolderRecipeDetails4titleSubBinding>(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { itemBinding ->
                ItemViewHolder(itemBinding, 14)
            }
            3 -> parent.inflate3<HolderRecipeDetails3titleBinding>(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { itemBinding ->
                val holder = ItemViewHolder(itemBinding, 13)
                // Only the first type-3 holder is remembered.
                if (titleHolder == null) titleHolder = holder
                holder
            }
            4 -> parent.inflate3<HolderRecipeDetails1placeholderBinding>(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { itemBinding -> NotificationHolder(itemBinding) }
            5 -> parent.inflate3<HolderRecipeDetails5twoWordsBinding>(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { itemBinding ->
                ItemViewHolder(itemBinding, 10)
            }
            11 -> parent.inflate3<HolderRecipeDetailsMargin24Binding>(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { itemBinding ->
                ItemViewHolder(itemBinding, 12)
            }
            1100 -> {
                Logger2.log("on createViewHolder HeadViewHolder")
                parent.inflate3<HolderRecipeDetails1headsBinding>(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let { itemBinding ->
                    RecipeDetailsHolder(itemBinding, recipeId).also {
                        // Overwritten by each new head holder, so it always refers to the latest
                        // one.
                        headHolder = it
                    }
                }
            }
            // All step holders share the adapter's single RecycledViewPool and read firstAirFryer
            // at creation.
            1101 -> parent.inflate3<HolderRecipeDetails6stepBinding>(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { itemBinding ->
                RecipeStepViewHolder(itemBinding, firstAirFryer, recipeId, viewPool)
            }
            else -> {
                // Any viewType not listed here fails at once.
                throw IllegalArgumentException("Not good view type")
            }
        }
    }

    /**
     * The listener is registered only when a head holder attaches; listenerAttached stops later
     * attaches from repeating this, and removing before adding keeps the listener from being
     * registered twice on the same RecyclerView.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as BindingViewHolder<*>).let { holder ->
            if (holder is RecipeDetailsHolder && !scrollState.listenerAttached) {
                scrollState.listenerAttached = true
                scrollState.adapter.apply {
                    val scrollListener: RecyclerView.OnScrollListener = scrollState.scrollListener
                    recyclerView.removeOnScrollListener(scrollListener)
                    recyclerView.addOnScrollListener(scrollListener)
                }
            }
        }
    }

    /**
     * Built with the adapter, before onCreateViewHolder can run, so step holders never see it
     * uninitialized.
     */
    private val viewPool = RecycledViewPool()
}

/**
 * Inflates a view binding through its static `inflate(LayoutInflater, ViewGroup, boolean)` method.
 */
private inline fun <reified T : Any> ViewGroup.inflate3(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean,
): T = T::class.java
    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    .invoke(null, inflater, parent, attachToParent) as T
