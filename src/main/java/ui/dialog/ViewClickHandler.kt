/*
 * onClick passes each click through LiveDataUtils.dispatchClick with this handler. handleClick
 * does the work by casting target to the type that its kind needs.
 */
package ui.dialog

import android.view.View
import bottomsheet.BaseActivity
import app.view.OnViewClickListener
import livedata.LiveDataUtils
import com.dorvitec.ui.module.home.beans.OneGroupRecipeBean
import com.dorvitec.ui.module.second.SecondaryFragment
import solnelia.GroupViewHolder

/**
 * kind=0 返回上一页
 * 其他 打开分组对应的合集
 */
class ViewClickHandler(private val target: Any, private val kind: Int) : OnViewClickListener,
    View.OnClickListener {

    override fun handleClick(v: View) {
        when (kind) {
            // target must match kind: a BaseActivity for 0 and a GroupViewHolder otherwise. A
            // mismatch throws ClassCastException.
            0 -> (target as BaseActivity).onBackPressed()
            else -> {
                val holder = target as GroupViewHolder
                val bean = holder.bean
                // Placeholder beans and beans of any other type are ignored, so the click does
                // nothing.
                if (bean is OneGroupRecipeBean && !bean.isPlaceHolder) {
                    val collectionBean = bean.collectionBean
                    // This local kind shadows the constructor's; it is 3 only when isFavorite is
                    // true, and 2 when it is false or null.
                    val kind = if (collectionBean.isFavorite == true) 3 else 2
                    SecondaryFragment.factory
                        .openSecondaryFragment(
                            v.context,
                            kind, collectionBean.collectionId, collectionBean.collectionName,
                            collectionBean.isPreRelease
                        )
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (kind) {
            // Both branches make the same call, so kind does not change how a click is routed.
            0 -> LiveDataUtils.dispatchClick(this, v)
            else -> LiveDataUtils.dispatchClick(this, v)
        }
    }
}
