/*
 * Runtime Type for a bare ApiLoginInfoBean, without the Result wrapper, for Gson.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiLoginInfoBean

class LoginInfoTypeToken : TypeToken<ApiLoginInfoBean?>()
