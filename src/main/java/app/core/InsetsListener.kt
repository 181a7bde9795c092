package app.core

import androidx.core.view.WindowInsetsCompat as D0_2

class InsetsListener : (D0_2, Int, Int) -> Any {
  /**
   * Returns insets unchanged, ignoring both extra inset values.
   */
  override fun invoke(
    insets: D0_2,
    horizontalInsets: Int,
    verticalInsets: Int
  ): Any = insets
}
