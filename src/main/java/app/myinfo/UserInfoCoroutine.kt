package app.myinfo

import app.mqtt2.SessionManager2
import com.dorvitec.api.bean.ApiUserInfoBean
import com.dorvitec.ui.module.my_info.MyInfoFragment
import kotlinx.coroutines.CoroutineScope

/**
 * A changed user profile came back: it becomes the session's user info (which every observer of
 * it follows) and the page shows the new name.
 */
class UserInfoCoroutine(private val fragment: MyInfoFragment, private val userInfo: ApiUserInfoBean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SessionManager2.saveUserInfo(userInfo)
        fragment.showUserName(userInfo)
    }
}
