package records

/** A record listed in ascending [sortKey] order. */
interface SortableRecord {
    val sortKey: Int
}
