/*
 * Pairs message text and its command type with the timestamp and tag that MessageTimeBean holds.
 */
package com.dorvitec.api.bean.mqtt

import androidx.annotation.Keep

@Keep
public class StringMessageTimeBean(
    public var msg: String, public val cmdType: String, ts: Long, tag: String? = null,
) : MessageTimeBean(tag, ts){
    /**
     * The suffix match is case-sensitive; for example, "a:status:report" gives true.
     */
    public val isCmdTypeStatusReport: Boolean
        get() = cmdType.endsWith(":status:report")
}
