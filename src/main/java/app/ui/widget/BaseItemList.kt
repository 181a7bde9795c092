/*
 * Abstract holder that exposes the constructor's list as items, keeping the same reference rather
 * than a copy.
 */
package app.ui.widget

abstract class BaseItemList<T>(datas:List<T>) {
    val items = datas
}
