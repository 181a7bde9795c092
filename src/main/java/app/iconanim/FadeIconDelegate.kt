package app.iconanim

import android.view.View

/** Fades [iconView] in or out: an animator's updates set its alpha (AnimatorDispatchListener kind 8). */
class FadeIconDelegate(val iconView: View)
