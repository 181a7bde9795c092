package app.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one item of the bottom navigation menu; its binding is the item view's tag. */
class MenuItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
