package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.DiffListAdapter
import app.recipe.ui.NotificationHolder
import com.dorvitec.dorvitec.databinding.FragmentNotificationsHolderBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the notification list. A row made today shows only its time, an older one its day
 * and time; [deleteBlock] runs when a row's delete action is tapped.
 */
class NotificationAdapter(private val deleteBlock: NotificationListClickHandler) : DiffListAdapter() {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /** The day the list was last loaded, as the start of [dateFormat]'s text. */
    val lastUpdateTime: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    override fun usesDiffer(): Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NotificationHolder(
            FragmentNotificationsHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            this,
            deleteBlock,
        )
}
