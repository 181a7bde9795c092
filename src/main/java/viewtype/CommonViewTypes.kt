package viewtype

import com.dorvitec.api.bean.ViewTypeBean

/** Rows that lists show before or between their data: view type 4 a header placeholder, 11 a 24dp gap. */
object CommonViewTypes {
    @JvmField
    val HeaderPlaceHolder = ViewTypeBean(4)

    @JvmField
    val Markup24dpItem = ViewTypeBean(11)
}
