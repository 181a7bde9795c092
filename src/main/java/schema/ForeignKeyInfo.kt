/*
 * One foreign key row, sorted by id and then by seq.
 */
package schema

/**
 * PRAGMA foreign_key_list 的一行：按 id、再按 seq 排序
 */
data class ForeignKeyInfo(
    val table: String,
    val id: Int,
    val seq: Int,
    val onDelete: String,
) : Comparable<ForeignKeyInfo> {
    override fun compareTo(other: ForeignKeyInfo): Int {
        val byId = id - other.id
        // Equal ids fall back to seq: (1, 2) against (1, 0) gives 2, so it sorts later.
        return if (byId != 0) byId else seq - other.seq
    }
}
