package schema

/**
 * 一个索引：名称、是否唯一、按顺序的列名与排序（"ASC" / "DESC"）
 */
data class IndexInfo(
    val name: String,
    val unique: Boolean,
    val columnNames: List<String>,
    val columnOrders: List<String>,
)
