package auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core2.SignLogReason

/**
 * 邮箱登录 / 注册页的 ViewModel
 */
class AuthViewModel : ViewModel() {
    /** 每次登录或注册的结果，供埋点 */
    val loginResult = MutableLiveData<SignLogReason>()

    /** 请求状态（Resource）：登录成功时数据为 ApiLoginInfoBean，注册成功时为接口返回 */
    val loadingState = MutableLiveData<Any?>()
}
