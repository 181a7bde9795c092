package viewcontrol

import android.view.View

/** The decor view of a window whose system bars a [barscontrol.SystemBarsController] shows and hides. */
class DecorViewController(val decorView: View)
