/*
 * Holds a picked temperature and note, and turns them into a JSON string with code "0" and an
 * empty msg. JSONObject.quote escapes and quotes the note.
 */
package com.dorvitec.ui.common.fragment

import androidx.annotation.Keep

import org.json.JSONObject

@Keep
data class TempPickNoteRetInfo(val temperature: Int, val note: String) {
    fun toH5JsonStr(): String {

        return """
{
    "code": "0",
    "msg": "",
    "data":
    {
        "note": ${JSONObject.quote(note)},
        "temperature": $temperature
    }
}
      """.trimIndent()
    }
}
