package ch.beekeeper.sdk.core.analytics

import android.content.Context
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import com.mixpanel.android.mpmetrics.MixpanelAPI
import ly.iterative.itly.Itly
import org.json.JSONObject
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * Sends tracking events: the typed tracking-plan events (Itly, loaded here) and the free-form
 * legacy and web bridge events. Every event carries the super properties set through the setters
 * below. Events go to Mixpanel when the manifest names a Mixpanel token; without one, as in tests,
 * they are only logged and nothing leaves the device.
 */
class Analytics(context: Context) {

    companion object {
        private const val META_DATA_MIXPANEL_TOKEN = "ch.beekeeper.mixpanel_token"
        private const val HYBRID_SESSION_ID = "Hybrid Session ID"
    }

    private val mixpanel: MixpanelAPI? = getMixpanelToken(context)?.let {
        MixpanelAPI.getInstance(context.applicationContext, it)
    }

    private val superProperties = ConcurrentHashMap<String, Any>()

    init {
        Itly.load { event -> track(event.name, event.properties) }
    }

    fun setAppInfo(packageName: String, version: String, installedFromStore: Boolean, selfServiceApp: Boolean) {
        setSuperProperties(
            "App Package" to packageName,
            "App Version" to version,
            "Installed From Store" to installedFromStore,
            "Self Service App" to selfServiceApp,
        )
    }

    fun setDeviceInfo(language: String, timeZone: TimeZone) {
        setSuperProperties("App Language" to language, "Time Zone" to timeZone.id)
    }

    fun setTenantDomain(domain: String) {
        setSuperProperties("Tenant Domain" to domain)
    }

    fun setTenantPlan(isFreeTrial: Boolean) {
        setSuperProperties("Free Trial" to isFreeTrial)
    }

    fun setPinCodeInfo(biometricAuthSet: Boolean, pinCodeSet: Boolean) {
        setSuperProperties("Biometric Auth Set" to biometricAuthSet, "Pin Code Set" to pinCodeSet)
    }

    /**
     * The tenant's tracking properties of the user, sent with every later event.
     */
    fun setUserProperties(properties: Map<String, Any?>) {
        setSuperProperties(*properties.toList().toTypedArray())
    }

    /**
     * Later events are attributed to this user.
     */
    fun identify(user: User) {
        logDebug("Identify ${user.id}")
        mixpanel?.identify(user.id)
        mixpanel?.people?.identify(user.id)
    }

    fun trackLegacyEvent(event: String, properties: Map<String, Any?>) {
        track(event, properties)
    }

    /**
     * Events sent by the tenant's web pages; the session id ties together the events of one web
     * view.
     */
    fun trackBeekeeperBridgeEvent(type: String, hybridSessionId: String, properties: JSONObject?) {
        val bridgeProperties = properties?.keys()?.asSequence()?.associateWith { properties.opt(it) }.orEmpty()
        track(type, bridgeProperties + (HYBRID_SESSION_ID to hybridSessionId))
    }

    /**
     * A null value removes the property.
     */
    private fun setSuperProperties(vararg properties: Pair<String, Any?>) {
        properties.forEach { (key, value) ->
            if (value == null) superProperties.remove(key) else superProperties[key] = value
        }
    }

    /**
     * The event's own properties win over super properties of the same name; null values are left
     * out.
     */
    private fun track(event: String, properties: Map<String, Any?>) {
        val allProperties: Map<String, Any> = superProperties + properties.filterNotNullValues()
        logDebug("Track $event: $allProperties")
        mixpanel?.trackMap(event, allProperties)
    }

    private fun Map<String, Any?>.filterNotNullValues(): Map<String, Any> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    private fun getMixpanelToken(context: Context): String? =
        AppUtil.getMetaData(context, META_DATA_MIXPANEL_TOKEN)
}
