/*
 * Mutable holder pairing a status, optional data, message and code; toString labels it
 * RealDataWrap.
 */
package app.livedata

data class DataWrap<T>(
    var status: Int=0,
    var data: T? = null,
    var message:String? = null,
    var code:Int?=null) {
    override fun toString(): String {
        return "RealDataWrap(status=${status}, data=${data}, message=${message}, code=${code})"
    }
}
