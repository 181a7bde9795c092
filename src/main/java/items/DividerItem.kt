package items

import com.dorvitec.dorvitec.R

/**
 * A line between the rows of a list, [size] px thick: horizontal (orientation 1, the default) or
 * vertical, filled with the colour resource [backgroundRes] (the list divider colour by default).
 */
data class DividerItem(
    val size: Int,
    val orientation: Int? = 1,
    val backgroundRes: Int = R.color.color_dorvitec_gray_light,
)
