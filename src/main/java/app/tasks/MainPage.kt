/*
 * Pairs two icon resource ids, normal and selected, with a class; equality compares all three.
 */
package app.tasks

data class MainPage(val iconRes: Int, val selectIconRes: Int, val fgClass: Class<*>)
