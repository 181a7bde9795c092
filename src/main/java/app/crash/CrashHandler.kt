/*
 * Handles uncaught exceptions by turning the crash into a report page. It logs the crash when the
 * debug or log flags allow and finishes every activity that ActivityTracker holds. It then builds
 * one HTML string from the time, the escaped stack trace and the package and Build fields. That
 * string and the version name are passed as extras to FragmentContainerActivity, which hosts
 * CrashFragment. The process is killed right after the report activity is started.
 */
package app.crash

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import app.core.ActivityTracker
import app.core.FormatUtil
import app.core2.AppContext
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.FileLog
import app.logging.LogConfig
import app.navigation.ActivityNavigator
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import common.util.CommonUtils
import util.Utils
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Modifier
import kotlin.system.exitProcess

object CrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (DebugFlags.debug || DebugFlags.verbose){
            DebugLogger.log(CommonUtils.concat("dorvitec_app ===uncaughtException Crash=== (", Thread.currentThread(), ")"))
        }
        if (LogConfig.isEnabled()) {
            CommonUtils.logMessage("dorvitec_app ===uncaughtException Crash=== (", Thread.currentThread(), ")")
        }

        // This prints to standard error whatever the flags are; the file log gets the message, or
        // an empty string when it is null.
        e.printStackTrace()
        if (LogConfig.isEnabled()) {
            FileLog.write(e.message ?: "", true, e)
        }


        val context = AppContext.application

        //关闭所有已打开的页面
        for (activity in ActivityTracker.activities) {
            activity.finish()
        }

        val intent = Intent(context, FragmentContainerActivity::class.java)
        // A Class object is Serializable, so the fragment class itself is sent as the extra.
        intent.putExtra("KEY_FRAGMENT_CLS_NAME", CrashFragment::class.java)

        val versionName = arrayOf("")

        val infos = HashMap<String, String>()
        val pm = context.packageManager
        val pi = pm.getPackageInfo(
            context.packageName,
            PackageManager.GET_ACTIVITIES
        )
        // An empty or null version name becomes a fixed placeholder text, and the trailing ?:
        // keeps the value non-null.
        versionName[0] = (if (TextUtils.isEmpty(pi.versionName)) "未设置版本名称" else pi.versionName) ?: ""
        //versionCode
        val longVersionCode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                // From API 28 (P) the long version code is used; before that, the int versionCode
                // is used.
                pi.longVersionCode.toString() + ""
            else pi.versionCode.toString() + ""
        infos["versionName"] = versionName[0]
        infos["versionCode"] = longVersionCode

        // Static fields only: a host that instruments Build (Robolectric) adds an instance field.
        val fields = Build::class.java.fields.filter { Modifier.isStatic(it.modifiers) }
        if (fields.isNotEmpty()) {
            for (field in fields) {
                field.isAccessible = true
                // Static fields are read with a null receiver, and each value's toString becomes a
                // row, so MODEL shows up as a "MODEL" entry.
                infos[field.name] = field[null].toString()
            }
        }
        val sb = StringBuffer()
        sb.append(FormatUtil.formatDate("yyyy年MM月dd HH:mm:ss", System.currentTimeMillis()) + "<br><br>")
        sb.append("------------错误堆栈信息---------<br>")
        //获取堆栈信息的打印流
        val writer = StringWriter()
        val pw = PrintWriter(writer)
        //调用printstacktrace()方法的目的是让系统帮我们把堆栈信息输入
        e.printStackTrace(pw)
        //获取该异常的异常链
        var cause = e.cause
        // Each pass appends a cause's stack trace; the loop ends when the cause is null or when
        // the next value read equals the current one.
        while (cause != null) {//如果异常不为空
            //把堆栈信息写入流中
            cause.printStackTrace(pw)
            //再次取原始异常的原因，与当前相同则结束
            val next = e.cause
            if (next == cause) {
                break
            }
            cause = next
        }
        pw.close()
        // Escaping first stops characters such as < and > in the trace from being read as tags by
        // CrashFragment; after that, newlines become br tags.
        val result = TextUtils.htmlEncode(writer.toString()).replace("\n", "<br>")
        sb.append(result)
        sb.append("<br><br>------------设备信息---------<br>")
        // HashMap iteration order is unspecified, so the device rows come out in no fixed order.
        for ((key, value) in infos) {
            sb.append(Utils.concat5("<b>", key, "：</b>", value, "<br>"))
        }

        val errorInfo = sb.toString()

        intent.putExtra("errorInfo", errorInfo)
        intent.putExtra("version", versionName[0])
        ActivityNavigator.startActivity(context, intent)

        // Both calls end the crashed process once the report intent has been sent.
        Process.killProcess(Process.myPid())
        exitProcess(-1)
    }


}
