package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * OTA 检查结果（App 与设备共用）
 */
@Keep
data class ApiCheckUpdateBean(
    var tasks: List<TasksDTO> = emptyList(),
) {
    @Keep
    data class TasksDTO(
        var taskId: String? = null,
        var upgradeMode: String? = null,
        var versionCode: String? = null,
        var versionName: String? = null,
        var fileUrl: String? = null,
        var jumpUrl: String = "",
        var description: String? = null,
    )
}
