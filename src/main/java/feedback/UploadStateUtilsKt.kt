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
