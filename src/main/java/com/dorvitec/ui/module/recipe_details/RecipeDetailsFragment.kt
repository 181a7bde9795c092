/*
 * Shows one recipe's details in a list, opened through openRecipeDetails, which stores the recipe
 * id and origin as arguments that the recipeId and from delegates read back. initView builds the
 * view model and adapter and seeds the list with a header placeholder. It also connects the
 * header's collapse animation to the view model's theme. initObserver binds view model data to the
 * favorite icon and status bar, then starts the recipe load, so it needs initView to have run
 * first because viewModel and adapter are lateinit fields set there. Status bar colour follows
 * this loop: header animation, then setTheme, then changeTheme, then applyEdgeToEdge.
 */
package com.dorvitec.ui.module.recipe_details

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvitec.api.bean.ViewTypeBean
import com.dorvitec.module.android.usertracker.IScreenInterrupt
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentRecipeDetailsBinding
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import app.util.LazyUtils
import app.support.CommonUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.BackPressHandler
import recipe.details.RecipeDetailsAdapter
import recipedetails.RecipeDetailsViewModel
import recipe.details.RecipeLifecycleObserver
import recipe.details.RecipeDetailsClickLambda
import recipe.details.setupCoroutine
import app.history.FragmentIdleHandler
import androidx.lifecycle.Observer
import app.util.AndroidUtils
import viewtype.CommonViewTypes
import core.StatusBarStyle

class RecipeDetailsFragment : BaseBindingFragment<FragmentRecipeDetailsBinding>(), IScreenInterrupt {

    /**
     * Automatic enter and exit tracking is off; onResume reports the screen itself, with the
     * recipe id attached.
     */
    override fun autoTrackEnter(): Boolean = false
    override fun autoTrackExit(): Boolean = false
    override fun showTitleBar(): Boolean = false
    override fun showBackButton(): Boolean = false

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RecipeDetailsViewModel
    internal lateinit var adapter: RecipeDetailsAdapter
    var webFragment: DevicesH5RealFragment? = null
    /**
     * Holds the style last applied; initView compares against it so white text is not reapplied
     * when it is already set.
     */
    var currentStatusStyle: StatusBarStyle? = null
    
    companion object {
        /**
         * Lives in the companion, so every instance shares it; onDestroyView resets it to null.
         */
        var currentRecipeId: String? = null

        /** The label the step rows start with, looked up once. */
        var stepPrefix: String? = null

        /** The opener the recipe lists hold. */
        val sHolder get() = this

        /** Opens the recipe [recipeId] (nothing for null); [from] tells where it was opened from. */
        fun openRecipeDetails(context: android.content.Context, recipeId: String?, from: String) {
            // A null id opens nothing, but a blank id still opens the screen, which then skips
            // every load.
            if (recipeId == null) return
            val args = Bundle()
            // These keys must match the ones the recipeId and from delegates read, or both fall
            // back to "".
            args.putString("DORVITEC_PARAMS_1", recipeId)
            args.putString("DORVITEC_PARAMS_2", from)
            navigation.FragmentContainerLauncher.start(context, RecipeDetailsFragment::class.java, args, 0)
        }
    }
    
    /**
     * Both arguments default to "" when absent. A blank recipeId skips every load.
     */
    val recipeId: String by LazyUtils.argument("", "DORVITEC_PARAMS_1")
    val from: String by LazyUtils.argument("", "DORVITEC_PARAMS_2")
    
    var totalDy = 0

    /** The status bar's height, from the window insets; the list's section jumps stop below it. */
    var topInset = 0

    /** The status bar's height once the window insets were first applied (null until then). */
    var statusBarInset: Int? = null

    /**
     * Records only the top inset, ignores bottom, and returns the insets object it was given.
     */
    fun onStatusBarListener(insets: androidx.core.view.WindowInsetsCompat, top: Int, bottom: Int): androidx.core.view.WindowInsetsCompat {
        topInset = top
        return insets
    }
    /**
     * Null until either the detail load or a favorite action reports a favoriteId.
     */
    var favoriteId: Int? = null
    
    override fun createBackCallback(): BackPressHandler = BackPressHandler {
        parentFragmentManager.popBackStack()
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // Set status bar style to white text
        if (currentStatusStyle != StatusBarStyle.TEXT_WHITE) {
            currentStatusStyle = StatusBarStyle.TEXT_WHITE
            // Passing the listener here keeps topInset current whenever insets are applied.
            AndroidUtils.applyEdgeToEdge(requireActivity(), currentStatusStyle, null, ::onStatusBarListener)
        }

        // Initialize ViewModel
        viewModel = ViewModelProvider(this).get(RecipeDetailsViewModel::class.java)
        
        // Setup adapter and RecyclerView
        adapter = RecipeDetailsAdapter(viewModel, this, bindingImpl.requireBinding().recyclerView, recipeId)
        adapter.recyclerView.adapter = adapter
        CommonUtils.addLifecycleObserver(adapter.fragment, RecipeLifecycleObserver())
        val manager = LinearLayoutManager(adapter.fragment.requireContext())
        // Kept on the adapter as well as on the list, so the adapter reaches the same manager
        // instance.
        adapter.layoutManager = manager
        adapter.recyclerView.layoutManager = manager
        // A null animator turns off item change animations.
        adapter.recyclerView.itemAnimator = null
        // Lets rows draw into the list's padding instead of being clipped at it.
        adapter.recyclerView.clipToPadding = false

        // Set initial data for recipe detail
        val list = ArrayList<ViewTypeBean>()
        // Seeding a header placeholder and a spacer row lets the header show before any recipe
        // data arrives; hasHeader is set before the list is submitted.
        list.add(CommonViewTypes.HeaderPlaceHolder)
        list.add(CommonViewTypes.Markup24dpItem)
        adapter.hasHeader = true
        adapter.submitList(list, true)
        
        // Example: the header closes, so isClosed is true, setTheme(true) runs, changeTheme emits
        // true and the status bar switches to white text.
        adapter.header.animationFun = { isClosed ->
            when(isClosed) {
                true -> {
                    viewModel.setTheme(true)
                }
                false -> {
                    viewModel.setTheme(false)
                }
            }
        }
        
        // Queued on the main looper, so it runs once that queue goes idle.
        Looper.myQueue().addIdleHandler(FragmentIdleHandler(this, 1))
        setupCoroutine()
    }
    
    override fun initObserver() {
        viewModel.recipeLiveData.observe(viewLifecycleOwner, Observer(RecipeDetailsClickLambda(this, 0)))
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer(RecipeDetailsClickLambda(this, 2)))
        viewModel.servingsLiveData.observe(viewLifecycleOwner, Observer(RecipeDetailsClickLambda(this, 3)))
        
        // Handle recipe detail load
        viewModel.recipeDetail.observe(viewLifecycleOwner) { itemBean ->
            bindingImpl.requireBinding().favoritesImage.isSelected = itemBean.isFavorite
            favoriteId = itemBean.favoriteId
        }

        // Handle favorite action result
        viewModel.favoriteValue.observe(viewLifecycleOwner) { itemBean ->
            favoriteId = itemBean.favoriteId
            bindingImpl.requireBinding().favoritesImage.isSelected = itemBean.isFavorite
        }

        // Handle theme change
        viewModel.changeTheme.observe(viewLifecycleOwner) {
            // True gives white status bar text, false gives dark; the insets listener is
            // reattached both times.
            when(it){
                true -> {
                    currentStatusStyle = StatusBarStyle.TEXT_WHITE
                    AndroidUtils.applyEdgeToEdge(requireActivity(), currentStatusStyle, null, ::onStatusBarListener)
                }

                false -> {
                    currentStatusStyle = StatusBarStyle.TEXT_DARK
                    AndroidUtils.applyEdgeToEdge(requireActivity(), currentStatusStyle, null, ::onStatusBarListener)
                }
            }
         }
        
        // Reload recipe details when the language changes
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a new language arrives, and the
            // collection stops when the view lifecycle ends.
            viewModel.developLanguage.collectLatest {
                val id = recipeId
                if (id.isNotBlank()) {
                    viewModel.requestRecipe(id)
                }
            }
        }

        // Load recipe details
        val id = recipeId
        // recipeId is a non-null String, so this check is the same as isBlank.
        if (!id.isNullOrBlank()) {
            // Launched in the view model's scope on the IO dispatcher, so the request continues
            // after the view is destroyed and is cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
                viewModel.requestRecipe(id)
            }
        }
        
        // Setup favorite button listener: the view sends the request, this hears its new state
        bindingImpl.requireBinding().favoritesImage.onFavoriteListener = RecipeDetailsClickLambda(this, 4)
    }
    
    override fun onResume() {
        super.onResume()
        // Sent on every resume, including each return from another screen.
        CommonUtils.trackScreen(RecipeDetailsFragment::class.java, true, "recipe_id" to recipeId)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        currentRecipeId = null
    }
}
