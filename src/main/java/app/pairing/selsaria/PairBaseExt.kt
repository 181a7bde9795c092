package app.pairing.selsaria

import api.AppApi
import com.dorvitec.api.bean.ApiLogPrintBean

/**
 * Reports of the pairing screens to the server.
 */
object PairBaseExt {

    /** Sends the log of a pairing attempt; a failure is only logged by the API. */
    suspend fun uploadPairingApiLog(bean: ApiLogPrintBean) {
        AppApi.printLog(bean, "debug", "pairing")
    }
}
