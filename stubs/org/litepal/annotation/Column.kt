// Stand-in for LitePal's org.litepal.annotation.Column (no registry here serves LitePal): the column
// options that the table mapping in org.litepal.tablemanager.Tables reads.
package org.litepal.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Column(
    val nullable: Boolean = true,
    val unique: Boolean = false,
    val defaultValue: String = "",
    val ignore: Boolean = false,
)
