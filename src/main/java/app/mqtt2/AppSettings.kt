/*
 * Keeps app preferences in one object, each backed by a LazyUtils.persistent delegate that stores
 * a default under a fixed key, so reads and writes go through that store. The three unit flags
 * (true meaning Fahrenheit, inch, ounces) start from the region default. Their setters save the
 * value and then push it to a matching LiveData, so observers follow every change. Most later
 * members are aliases over the same properties for different callers, and applySetting copies the
 * server's unit strings into the flags.
 */
package app.mqtt2

import androidx.lifecycle.MutableLiveData
import app.core.Resource
import com.dorvitec.api.bean.ApiEnvBean
import com.dorvitec.api.bean.ApiUserSettingBean
import livedata.setLiveFlag
import app.util.LazyUtils
import region.CountryRules

object AppSettings {
    private val currentEnvStore = LazyUtils
        .persistent(ApiEnvBean("", "", "", "", ""), "ThermoMavenOkHttpApi_env")
    var currentEnv: ApiEnvBean by currentEnvStore

    private val firstLaunchStore = LazyUtils.persistent(true, "firstLaunch")
    /**
     * Writable only inside this object; callers elsewhere change it through firstLaunchApply.
     */
    var firstLaunch: Boolean by firstLaunchStore
        private set

    private val saveEmailStore = LazyUtils.persistent("", "saveEmail")
    var saveEmail: String by saveEmailStore

    val targetTempStore = LazyUtils.persistent("0", "targetTemp")
    var targetTemp: String by targetTempStore
        private set

    private val privacyVersionStore = LazyUtils.persistent(1f, "privacyStatementVersion")
    var privacyStatementVersion: Float by privacyVersionStore

    private val userAgreementStore = LazyUtils.persistent(1f, "userAgreementVersion")
    var userAgreementVersion: Float by userAgreementStore

    private val newFeatureAlertStore = LazyUtils.persistent(0, "newFeatureAlert")
    var newFeatureAlert: Int by newFeatureAlertStore

    private val lengthUnitStore = LazyUtils.persistent(CountryRules.defaultUnit(), "lengthUnit")

    private var _lengthUnit by lengthUnitStore
    /**
     * Built on first access from the stored value, so it starts in step with the persisted unit
     * even when that was written in an earlier session; after that only lengthUnitInch's setter
     * updates it.
     */
    val lengthUnitLiveData by lazy { MutableLiveData(Resource.success(_lengthUnit)) }
    var lengthUnitInch: Boolean
        get() = _lengthUnit
        set(value) {
            // The value is saved before observers are notified, so an observer reading
            // lengthUnitInch back gets the new unit.
            _lengthUnit = value
            lengthUnitLiveData.setLiveFlag(value)
        }


    private val temperatureUnitStore = LazyUtils
        .persistent(CountryRules.defaultUnit(), "temperature")
    private var _temperatureUnit by temperatureUnitStore
    /**
     * Unlike the other two unit LiveData this one is private; outside code reaches it through
     * temperatureLiveData, getTemperatureLiveData or modeLiveData.
     */
    private val temperatureUnitLiveData by lazy { MutableLiveData(Resource.success(_temperatureUnit)) }
    var temperatureFahrenheit: Boolean
        get() = _temperatureUnit
        set(value) {
            _temperatureUnit = value
            temperatureUnitLiveData.setLiveFlag(value)
        }


    private val weightUnitStore = LazyUtils
        .persistent(CountryRules.defaultUnit(), "weightUnit")
    private var _weightUnit by weightUnitStore
    val weightUnitLiveData by lazy { MutableLiveData(Resource.success(_weightUnit)) }
    var weightUnitOunces: Boolean
        get() = _weightUnit
        set(value) {
            _weightUnit = value
            weightUnitLiveData.setLiveFlag(value)
        }


    private val lastCheckVersionStore = LazyUtils
        .persistent("", "lastCheckUpdateVersionCode")
    var lastCheckUpdateVersionCode: String by lastCheckVersionStore
        private set

    private val noTipUpgradeTaskIdListStore = LazyUtils
        .persistent(ArrayList<Long>(), "noTipUpgradeTaskIdList")
    var noTipUpgradeTaskIdList: ArrayList<Long> by noTipUpgradeTaskIdListStore
        private set

    private val hadRequestCameraPermissionStore = LazyUtils.persistent(
        false, "hadRequestCameraPermission"
    )
    var hadRequestCameraPermission: Boolean by hadRequestCameraPermissionStore
        private set

    val lengthUnitLabel: String get() {
        return if (lengthUnitInch) "inch" else "cm"
    }

    val temperatureUnit: String get() {
        return if (temperatureFahrenheit) "F" else "C"
    }

    val weightUnitLabel: String get() {
        return if (weightUnitOunces) "oz" else "g"
    }

    val temperatureLiveData: MutableLiveData<Resource<Boolean>>
        get() = temperatureUnitLiveData

    /** The unit settings as their callers read and write them (Fahrenheit, inch and ounces are true). */
    fun isFahrenheit(): Boolean = temperatureFahrenheit

    /** Metric while temperatures show in Celsius; the unit toggle flips all three units from it. */
    fun isMetric(): Boolean = !temperatureFahrenheit

    /**
     * The setMetric setters invert their argument, so setMetricTemperature(true) stores Fahrenheit
     * as false; the apply and setUs setters below store their argument unchanged.
     */
    fun setMetricTemperature(metric: Boolean) { temperatureFahrenheit = !metric }

    fun setMetricLength(metric: Boolean) { lengthUnitInch = !metric }

    fun setMetricWeight(metric: Boolean) { weightUnitOunces = !metric }

    fun getLengthUnit(): String = lengthUnitLabel

    fun getWeightUnit(): String = weightUnitLabel

    @JvmName("temperatureUnitText")
    fun getTemperatureUnit(): String = temperatureUnit

    @JvmName("lengthUnitText")
    fun getLengthUnitLabel(): String = lengthUnitLabel

    @JvmName("weightUnitText")
    fun getWeightUnitLabel(): String = weightUnitLabel

    @JvmName("temperatureUnitLiveData")
    fun getTemperatureLiveData(): MutableLiveData<Resource<Boolean>> = temperatureLiveData

    /** The temperature unit as the recipe steps follow it. */
    fun modeLiveData(): MutableLiveData<Resource<Boolean>> = temperatureLiveData

    /** Length and weight unit changes, which the settings list follows too. */
    val changeLiveData: MutableLiveData<Resource<Boolean>> get() = lengthUnitLiveData
    /**
     * The same LiveData object as weightUnitLiveData, while changeLiveData above is the length
     * one.
     */
    val updateLiveData: MutableLiveData<Resource<Boolean>> get() = weightUnitLiveData

    @JvmName("applyTemperatureFahrenheit")
    fun setTemperatureFahrenheit(fahrenheit: Boolean) { temperatureFahrenheit = fahrenheit }

    @JvmName("applyLengthUnitInch")
    fun setLengthUnitInch(inch: Boolean) { lengthUnitInch = inch }

    @JvmName("applyWeightOunces")
    fun setWeightOunces(ounces: Boolean) { weightUnitOunces = ounces }

    /** The region's measuring system: US units (F, inch, oz) or metric. */
    fun setUsTemperatureUnit(isUs: Boolean) { temperatureFahrenheit = isUs }
    fun setUsLengthUnit(isUs: Boolean) { lengthUnitInch = isUs }
    fun setUsWeightUnit(isUs: Boolean) { weightUnitOunces = isUs }

    @JvmName("applySaveEmail")
    fun setSaveEmail(email: String) { saveEmail = email }

    /** The agreed privacy statement and user agreement versions, and the first-launch flag. */
    var privacyVersion: Float
        get() = privacyStatementVersion
        set(value) { privacyStatementVersion = value }
    var userAgreement: Float
        get() = userAgreementVersion
        set(value) { userAgreementVersion = value }
    var firstLaunchApply: Boolean
        get() = firstLaunch
        set(value) { firstLaunch = value }

    /** The app version whose "once" update dialog was last shown. */
    var lastCheckVersion: String
        get() = lastCheckUpdateVersionCode
        set(value) { lastCheckVersionStore.setValue(this, ::lastCheckUpdateVersionCode, value) }

    /** This app's version name, the Android release and this device's id, for device trust. */
    fun getAppVersion(): String = app.core2.AppContext.getAppVersionName()
    fun getSystemVersion(): String = android.os.Build.VERSION.RELEASE ?: ""
    /**
     * Resolved once on first use and kept for the object's lifetime; the result is cast to String,
     * so a non-String result throws ClassCastException at that first access.
     */
    private val deviceUuid by lazy { app.h5.ServiceSupplier(7).invoke() as String }
    @JvmName("deviceUuidText")
    fun getDeviceUuid(): String = deviceUuid

    /**
     * Each assignment goes through a unit setter, so all three flags are saved and their LiveData
     * notified one after another. Any value other than "F", "oz" or "inch", null included, selects
     * the metric side; for example temperatureUnit "C" gives Celsius.
     */
    fun applySetting(setting: ApiUserSettingBean) {
        temperatureFahrenheit = setting.temperatureUnit == "F"
        weightUnitOunces = setting.weightUnit == "oz"
        lengthUnitInch = setting.lengthUnit == "inch"
    }
}
