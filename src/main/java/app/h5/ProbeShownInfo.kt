/*
 * Mutable data holder pairing a Long ts with a LiveNotifyBean.
 */
package app.h5

import com.dorvitec.api.bean.LiveNotifyBean

data class ProbeShownInfo(
    var ts: Long,
    var liveNotifyBean: LiveNotifyBean
)
