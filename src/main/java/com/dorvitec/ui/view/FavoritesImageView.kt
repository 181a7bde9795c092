/*
 * Shows a liked or unliked icon and toggles the favorite state on click. Each constructor sets the
 * two icon resources, shows the unliked icon with no id, and registers a click action. setFavorite
 * stores the id and the liked flag and picks the drawable through the open icon properties.
 * onFavoriteClick either launches a FavoriteToggleTask for the stored id or, when the user is
 * logged out, opens the guide screen.
 */
package com.dorvitec.ui.view

import com.dorvitec.dorvitec.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.dorvitec.module.android.widget.BaseImageView
import com.dorvitec.ui.module.sign.GuideFragment
import app.core2.DebugFlags
import app.tasks.UiEventHandler
import app.support.TextViewHelper
import app.snap.FavoriteToggleTask
import ui.FragmentUtils
import kotlinx.coroutines.launch
import app.mqtt2.SessionManager2

open class FavoritesImageView : BaseImageView {
    var liked: Boolean = false
    private var favoriteId: String? = null
    var onFavoriteListener: ((Boolean) -> Unit)? = null
    private var likeRes: Int = 0
    private var unLikeRes: Int = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(attrs)
        // The icon fields must be set before setFavorite, which would otherwise load resource 0.
        likeRes = R.drawable.ic_recipe_yes_favourite
        unLikeRes = R.drawable.ic_recipe_not_favourite
        setFavorite(null, false)
        TextViewHelper.setOnClickAction(this, null, UiEventHandler(this))
    }

    constructor(context: Context) : super(context) {
        likeRes = R.drawable.ic_recipe_yes_favourite
        unLikeRes = R.drawable.ic_recipe_not_favourite
        setFavorite(null, false)
        TextViewHelper.setOnClickAction(this, null, UiEventHandler(this))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        likeRes = R.drawable.ic_recipe_yes_favourite
        unLikeRes = R.drawable.ic_recipe_not_favourite
        setFavorite(null, false)
        TextViewHelper.setOnClickAction(this, null, UiEventHandler(this))
    }

    /**
     * Assumes the view's context is an AppCompatActivity, and the cast throws otherwise.
     */
    private val appCompatActivity: AppCompatActivity
        get() = context as AppCompatActivity

    /**
     * Toggles the favorite when logged in, otherwise opens the guide screen.
     */
    fun onFavoriteClick(view: View) {
        // findFragment throws when the view is not inside a fragment. That case becomes null and
        // the click does nothing.
        val fragment: Fragment? = try {
            FragmentManager.findFragment<Fragment>(this)
        } catch (th: Throwable) {
            if (DebugFlags.debug || DebugFlags.logEnabled) {
                th.printStackTrace()
            }
            null
        }
        if (fragment != null) {
            if (SessionManager2.isLoggedIn()) {
                val str = this.favoriteId
                // A logged-in click with no id set, as right after construction, does nothing.
                if (str != null) {
                    // Runs in the activity's lifecycleScope, so the toggle is cancelled if the
                    // activity is destroyed.
                    appCompatActivity.lifecycleScope.launch { FavoriteToggleTask(this@FavoritesImageView, str).toggle() }
                }
            } else {
                GuideFragment.start(FragmentUtils.hostActivity(fragment), false)
            }
        }
    }

    fun setFavorite(favoriteId: String?, liked: Boolean) {
        this.liked = liked
        this.favoriteId = favoriteId
        if (liked) {
            // The drawable is read through the open properties, so a subclass override decides
            // which one is shown.
            setImageResource(likeImageRes)
            return
        }
        setImageResource(unLikeImageRes)
    }

    open var likeImageRes: Int
        get() = likeRes
        set(value) {
            likeRes = value
        }

    open var unLikeImageRes: Int
        get() = unLikeRes
        set(value) {
            unLikeRes = value
        }
}
