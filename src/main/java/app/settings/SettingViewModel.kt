package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mqtt2.AppSettings
import app.support.TextViewHelper
import com.dorvitec.dorvitec.R

/**
 * Settings list page: the temperature unit row follows [settingLiveData] (true for Fahrenheit),
 * and [logoutResult] holds the logout request's state (Resource).
 */
class SettingViewModel : ViewModel() {
    val settingLiveData: MutableLiveData<Boolean> get() = AppSettings.temperatureLiveData

    /** The label of the row [settingLiveData] changes. */
    val themeLabel: String get() = TextViewHelper.getStringRes(R.string.theme_setting)

    val logoutResult: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }
}
