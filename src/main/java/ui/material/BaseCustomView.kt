/*
 * Abstract base view that forwards the standard Android view constructors to BaseView and adds no
 * behaviour of its own.
 */
package ui.material

import android.content.Context
import android.util.AttributeSet
import com.dorvitec.module.android.widget.BaseView

abstract class BaseCustomView : BaseView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    /**
     * Chains to the two-argument constructor with null attrs.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
