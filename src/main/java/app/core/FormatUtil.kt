/*
 * Formats values as strings: byte counts as MB or GB, floats with two decimals, epoch milliseconds
 * by a pattern, and text as an MD5 hex digest.
 */
package app.core

import app.core2.DebugFlags
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Locale

object FormatUtil {

    fun formatSize(size:Long?) :String{
        return if(size!=null){

            // Below the threshold the result is in MB, otherwise in GB. For example, 524288000
            // gives "500.00MB" and 2147483648 gives "2.00GB".
            if(size.toFloat() < 1.0737418E9f){
                val s = ((size/1024f) /1024f)
                formatFloat2(s)+"MB"
            }else{
                val s = ((size/1024f) /1024f)/1024f
                formatFloat2(s)+"GB"
            }

        }else
            "0MB"
    }
    fun formatFloat2(src: Float?): String {
        val x = RoundingMode.HALF_EVEN
        val s = src?.toString()
        // Rounds the Float's decimal string with HALF_EVEN: "1.125" gives "1.12" and "1.135" gives
        // "1.14". A null input or a parse failure yields "0.00".
        return try {
            s?.toBigDecimal()?.setScale(2, x)?.toString() ?: s ?: "0.00"
        } catch (e: Throwable) {
            "0.00"
        }
    }
    fun formatDate(pattern: String, date: Long?) :String{
        if(date==null) return ""
        // A new formatter in the default locale is built on every call, with no shared formatter
        // state.
        val current = SimpleDateFormat(pattern, Locale.getDefault())
        return current.format(date).toString()
    }

    fun md5(str: String): String {
        try { // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            var md = MessageDigest.getInstance("MD5")
            // 计算后获得字节数组
            var bs = md.digest(str.toByteArray(Charsets.UTF_8))
            // 把数组每一字节换成16进制连成md5字符串
            var sb = StringBuffer()
            for (b in bs) {
                // Masking maps signed bytes into 0..255, so -1 becomes "ff". Padding turns 10 into
                // "0a", so the result is 32 lowercase hex characters.
                var v = (b.toInt() and 0xFF)
                var str = Integer.toHexString(v)
                if (str.length < 2) str = "0" + str
                sb.append(str)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            val debug = DebugFlags.debug
            if (debug || DebugFlags.verbose) {
                e.printStackTrace()
            }
            // A missing MD5 provider yields an empty string rather than an exception.
            return ""
        }
    }
}
