/*
 * Data for a page row: its title, hint and optional click action.
 */
package app.ui.holder

import android.graphics.drawable.Drawable
import android.view.View

data class PageItemBean(
    val name: String?,
    val drawableEnd: Drawable? = null,
    var hint: String? = null,
    val hintStartDrawable: Drawable? = null,
    val needEndArrow: Boolean? = null,
    val onClick: ((View) -> Unit)? = null,
) {
    /**
     * The string form labels the instance as "Bean", not as the class name.
     */
    override fun toString(): String =
        "Bean(name=$name, drawableEnd=$drawableEnd, hint=$hint, hintStartDrawable=$hintStartDrawable, " +
            "needEndArrow=$needEndArrow, onClick=$onClick)"
}
