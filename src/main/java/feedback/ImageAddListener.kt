package feedback

import com.dorvitec.module.imageprocessor.module.UriWrap

/** A page the picture-source sheet hands a picked or taken picture to. */
interface ImageAddListener {
    fun addImage(wrap: UriWrap)
}
