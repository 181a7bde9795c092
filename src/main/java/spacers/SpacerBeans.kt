package spacers

import com.dorvitec.api.bean.ViewTypeBean

/** The gap row between the sections of the recipe details list (view type 11, 24dp high). */
object SpacerBeans {
    @JvmField
    val SPACER = ViewTypeBean(11)
}
