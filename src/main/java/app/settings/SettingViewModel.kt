package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.mqtt2.AppSettings
import app.support.TextViewHelper
import com.dorvitec.dorvitec.R

/**
 * Settings list page: the temperature unit row follows [settingLiveData] (a successful state of true for Fahrenheit),
 * and [logoutResult] holds the logout request's state (Resource).
 */
class SettingViewModel : ViewModel() {
    val settingLiveData: MutableLiveData<Resource<Boolean>> get() = AppSettings.temperatureLiveData

    /** The label of the row [settingLiveData] changes. */
    val themeLabel: String get() = TextViewHelper.getStringRes(R.string.theme_setting)

    val logoutResult: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }
}
