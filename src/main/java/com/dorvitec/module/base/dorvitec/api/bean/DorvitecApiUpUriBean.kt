package com.dorvitec.module.base.dorvitec.api.bean

import android.net.Uri

/**
 * 描   述: 上传 Uri 参数
 */
data class DorvitecApiUpUriBean(
    var uri: Uri,
    val fileKey: String,
    var mediaType: String,
    var contentType: String,
    var fileName: String,
    var fileLength: Long,
)
