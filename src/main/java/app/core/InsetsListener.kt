/*
 * A window insets callback that returns the insets unchanged and ignores both extra values.
 */
package app.core

import androidx.core.view.WindowInsetsCompat

class InsetsListener : (WindowInsetsCompat, Int, Int) -> Any {
  override fun invoke(
    insets: WindowInsetsCompat,
    horizontalInsets: Int,
    verticalInsets: Int
  ): Any = insets
}
