/*
 * Holds only the guide page's sign-in state, as LiveData.
 */
package auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 引导页的登录状态（Resource）：成功时数据为 ApiLoginInfoBean
 */
class SignViewModel : ViewModel() {
    val state = MutableLiveData<Any?>()
}
