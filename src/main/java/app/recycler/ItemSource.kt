package app.recycler

/** The items behind a [HolderAdapter]: any type, each matched to a registered holder. */
interface ItemSource : DataAdapter<Any?>
