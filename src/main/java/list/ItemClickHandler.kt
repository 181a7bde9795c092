package list

/** Told of the item bound to a clicked holder. */
typealias ItemClickHandler = (Any?) -> Unit
