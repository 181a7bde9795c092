/*
 * Sends each analytics event to Firebase Analytics, and sends user properties and user ids to
 * Crashlytics as well. A top-level function-reference object wraps the handler so it can be passed
 * wherever a one-argument function over events is expected. invoke chooses what to do from the
 * event's type. Map-based events are copied into a Bundle through AppUtils helpers. Custom events
 * are flattened from JSON: nested arrays and objects become strings, and values a Bundle cannot
 * hold are dropped. No state is kept between calls.
 */
package app.firebase

import app.analytics.events.AnalyticsEvent
import app.analytics.events.BundleEvent
import app.analytics.events.ClickEvent
import app.analytics.events.CustomEvent
import app.analytics.events.ParamEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.UserIdEvent
import app.analytics.events.UserPropertiesEvent
import app.analytics.util.AppUtils

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Shared handler instance, described as a function reference to AppUtils' firebaseLogEvent, so
 * callers can hold it as a function that takes one event.
 */
val logEventFunction = FirebaseLogEventHandler (
        1,
        AppUtils::class.java,
        "firebaseLogEvent",
        "firebaseLogEvent(Lcom/dorvitec/module/android/usertracker/LogEventType;)V",
                1
)
/**
 * Passes its constructor arguments straight to FunctionReferenceImpl, so all the behavior lives in
 * invoke.
 */
class FirebaseLogEventHandler (
        arity: Int,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
): FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<AnalyticsEvent, Any?> {

    // The when has no else branch, so event types not listed below are ignored. Every map lookup
    // uses !!, so a key mapped to null throws NullPointerException, after any earlier keys of the
    // same event have already been sent.
    override fun invoke(event:AnalyticsEvent) {
        when (event) {
            is UserPropertiesEvent -> {
                for (key in event.params.keys) {
                    val value = event.params[key]!!
                    Log.d("acme_firebase", "Logging event: set user prop: $key to $value")
                    // Each property goes to Crashlytics as a custom key and to Analytics as a user
                    // property, both as the value's string form.
                    Firebase.crashlytics.setCustomKey(key, value.toString())
                    Firebase.analytics.setUserProperty(key, value.toString())
                }
            }
            is BundleEvent -> {
                Log.d("acme_firebase", "Logging event: set default param: ${event.bundle}")
                // Firebase attaches default parameters to every event logged after this call.
                Firebase.analytics.setDefaultEventParameters(event.bundle)
            }
            is ClickEvent -> {
                val params = Bundle()
                var logStr = ""
                for (key in event.params.keys) {
                    val value = event.params[key]!!
                    // logStr only feeds the debug log, and each entry ends with "; ", for example
                    // "id to 5; ".
                    logStr += "$key to $value; "
                    AppUtils.putBundleValue(params, key, value)
                }
                Log.d("acme_firebase", "Logging event: clickEvent: $logStr")
                // Throws if AppUtils.clickEventName is null, which happens only after the bundle
                // has been built.
                Firebase.analytics.logEvent(AppUtils.clickEventName!!, params)
            }
            is ScreenViewEvent -> {
                val params = Bundle()
                var logStr = ""
                for (key in event.params.keys) {
                    val value = event.params[key]!!
                    logStr += "$key to $value; "
                    // Both branches store the value under its own key, so screen_name is stored
                    // like any other parameter.
                    if (key == "screen_name") {
                        AppUtils.putBundleValue(params, "screen_name", value)
                    } else {
                        AppUtils.putBundleValue(params, key, value)
                    }
                }
                Log.d("acme_firebase", "Logging event: screenView: $logStr")
                // Every screen view is logged under the fixed event name screen_view, whatever its
                // parameters are.
                Firebase.analytics.logEvent( "screen_view", params)
            }
            is UserIdEvent -> {
                for (key in event.params.keys) {
                    val value = event.params[key]!!
                    Log.d("acme_firebase", "Logging event: user id change: $key to $value")
                    Firebase.crashlytics.setCustomKey(key, value.toString())
                    Firebase.analytics.setUserProperty(key, value.toString())
                    // With several keys, each pass overwrites the user id, so the last key
                    // iterated wins; for example {a=1, b=2} in that order ends with user id "2".
                    Firebase.crashlytics.setUserId(value.toString())
                    Firebase.analytics.setUserId(value.toString())
                }
            }
            is ParamEvent -> {
                val eventName = event.eventName
                // Unlike the other branches, this one writes no debug log, and the whole map is
                // converted in one call.
                Firebase.analytics.logEvent(eventName, AppUtils.hashMapToBundle(event.params))
            }
            is CustomEvent -> {
                val eventName = event.eventName
                val jsonObj = event.customParams
                val analytics = Firebase.analytics
                val keys = jsonObj.keys()
                val pairs = ArrayList<Pair<String, Any?>>()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObj.get(key)
                    if (value is JSONArray) {
                        // Nested arrays and objects are sent as their JSON text, for example [1,2]
                        // becomes the string "[1,2]".
                        pairs.add(Pair(key, value.toString()))
                        continue
                    }
                    if (value is JSONObject) {
                        pairs.add(Pair(key, value.toString()))
                        continue
                    }
                    // Keep only values that a Bundle can hold
                    val supported = when (value) {
                        null, is Boolean, Byte, Char, Double, Float, Int, Long, Short,
                        is CharSequence, is Bundle, is Parcelable,
                        is BooleanArray, is ByteArray, is CharArray, is DoubleArray,
                        is FloatArray, is IntArray, is LongArray, is ShortArray -> true
                        is Array<*> -> {
                            // componentType is non-null because value is an array. An object array
                            // is kept only when its element type is Parcelable, String,
                            // CharSequence or Serializable, so an Array<String> is kept.
                            val componentType = value.javaClass.componentType!!
                            Parcelable::class.java.isAssignableFrom(componentType) ||
                                    String::class.java.isAssignableFrom(componentType) ||
                                    CharSequence::class.java.isAssignableFrom(componentType) ||
                                    Serializable::class.java.isAssignableFrom(componentType)
                        }
                        else -> value is Serializable || value is IBinder || value is Size || value is SizeF
                    }
                    // An unsupported value is dropped without notice, and the event is still
                    // logged without that key.
                    if (supported) {
                        pairs.add(Pair(key, value))
                    }
                }
                // The spread passes the collected pairs to toBundle as varargs, in the order the
                // JSON key iterator returned them.
                analytics.logEvent(eventName, AppUtils.toBundle(*pairs.toTypedArray()))
            }
        }
    }
}
