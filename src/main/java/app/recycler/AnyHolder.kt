package app.recycler

import androidx.viewbinding.ViewBinding
import com.dorvitec.module.android.adapter.RecyclerViewHolder

/** A registered holder of [HolderAdapter], whatever its item and binding types. */
typealias AnyHolder = RecyclerViewHolder<Any?, ViewBinding>
