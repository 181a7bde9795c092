/*
 * Builds KProperty references for three mutable properties of this object: address as a String,
 * port as an Int and enableProxy as a Boolean. The array order is fixed, so the position of each
 * entry identifies its property.
 */
package app.ui.callbacks

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

object ProxySettingsProperties {
    // References to the delegated proxy settings properties
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(
        Reflection.mutableProperty1(MutablePropertyReference1Impl(ProxySettingsProperties::class.java,
            "address", "getAddress()Ljava/lang/String;", 0)),
        Reflection.mutableProperty1(MutablePropertyReference1Impl(ProxySettingsProperties::class.java,
            "port", "getPort()I", 0)),
        Reflection.mutableProperty1(MutablePropertyReference1Impl(ProxySettingsProperties::class.java,
            "enableProxy", "getEnableProxy()Z", 0))
    )
}
