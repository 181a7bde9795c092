// Stand-in for the BlurView library's eightbitlab.com.blurview.BlurView (no registry here serves
// it): a plain container that lays out its children and draws its background unblurred.
package eightbitlab.com.blurview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
