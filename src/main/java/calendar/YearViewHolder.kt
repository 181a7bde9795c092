package calendar

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One year of the date picker's year list, shown in [text]. */
class YearViewHolder(@JvmField val text: TextView) : RecyclerView.ViewHolder(text)
