package feedback

/**
 * Two nulls count as the same; only isAdd and uri are compared.
 */
fun isSameState(
    oldItem: PicItem?,
    newItem: PicItem?
): Boolean {
    return oldItem?.isAdd == newItem?.isAdd &&
        oldItem?.uri == newItem?.uri
}

/** The picture rows' comparison as an object a list's item comparator is bound to. */
object UploadStateUtilsKt {
    fun onSame(oldItem: PicItem?, newItem: PicItem?): Boolean = isSameState(oldItem, newItem)
}
