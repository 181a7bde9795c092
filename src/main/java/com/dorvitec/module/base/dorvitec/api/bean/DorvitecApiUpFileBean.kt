package com.dorvitec.module.base.dorvitec.api.bean

import java.io.File

/**
 * 描   述: 上传文件参数
 */
data class DorvitecApiUpFileBean(
    var file: File,
    val fileKey: String = "file",
    var mediaType: String = "image/jpg",
    var contentType: String = "image/jpg",
    var fileName: String = file.name
)
