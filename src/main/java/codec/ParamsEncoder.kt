package codec

import org.json.JSONObject

/** Writes the app's request parameters as one JSON object, for the "T-UA" header of H5 pages. */
object ParamsEncoder {
    fun encode(params: Map<String, Any?>): String = JSONObject(params).toString()
}
