/*
 * Stores per-user data in its own preferences file: a generated device id, the tenant
 * configuration as JSON, a user id, dialog flags and the list of seen announcements. The tenant
 * configuration is also kept parsed in memory, so writes and clears must go through
 * setTenantConfigJson and clearData to keep that copy in line with disk. Lists and the
 * configuration are saved as JSON text with Gson and parsed again on each read.
 */
package ch.beekeeper.sdk.core.preferences

import android.content.Context
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.config.dbmodels.TenantConfig
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

@CoreScope
class UserPreferences @Inject constructor(context: Context) : PreferenceEditor(context) {

    override val settingsName = PREF_NAME

    /**
     * Holds the last parsed configuration; null means the next read parses it from storage.
     */
    private var cachedTenantConfig: TenantConfig? = null

    fun clearData() {
        // Dropped before clearing, so a later read cannot return the cleared user's configuration.
        cachedTenantConfig = null
        clear()
    }

    fun getUniqueDeviceId(): String {
        // The lock belongs to the companion, so every instance shares it and two callers cannot
        // both find no id and store different ones.
        synchronized(MONITOR) {
            var uniqueDeviceId: String? = getString(PREF_KEY_UNIQUE_ID, null)
            if (uniqueDeviceId != null) {
                return uniqueDeviceId
            } else {
                uniqueDeviceId = UUIDUtils.createUUID().replace("-", "")
                setString(PREF_KEY_UNIQUE_ID, uniqueDeviceId)
                return uniqueDeviceId
            }
        }
    }

    /**
     * When no JSON is stored, this returns a fresh TenantConfig() that is not cached, so each such
     * call checks storage again. A parsed value stays cached until it is set or cleared.
     */
    fun getTenantConfig(): TenantConfig = cachedTenantConfig ?: run {
        getTenantConfigJson()
            ?.let { GsonUtil.gson.fromJson<TenantConfig>(it, object : TypeToken<TenantConfig>() {}.type) }
            .also { cachedTenantConfig = it } ?: TenantConfig()
    }

    val tenantConfig: TenantConfig
        /**
         * The JVM name avoids a clash with getTenantConfig() and gives Java callers
         * tenantConfig().
         */
        @JvmName("tenantConfig") get() = getTenantConfig()

    fun getTenantConfigJson(): String? = getString(PREF_KEY_TENANT_CONFIG, "")?.takeUnlessEmpty()

    fun setTenantConfigJson(value: String?) {
        cachedTenantConfig = value?.let { GsonUtil.gson.fromJson<TenantConfig>(it, object : TypeToken<TenantConfig>() {}.type) }
        // Null is saved as an empty string, the same value the getter uses as its default for an
        // absent key.
        setString(PREF_KEY_TENANT_CONFIG, value.orEmpty())
    }

    val tenantConfigJson: String?
        @JvmName("tenantConfigJson") get() = getTenantConfigJson()

    var lastUpdatePopupTime: Long
        get() = getLong(PREF_KEY_LAST_UPDATE_POPUP, 0L)
        set(time) = setLong(PREF_KEY_LAST_UPDATE_POPUP, time)

    var userId: String
        get() = getString(PREF_KEY_USER_ID, "")!!
        set(id) = setString(PREF_KEY_USER_ID, id)

    var acceptedPlayServicesError: Boolean
        get() = getBoolean(PREF_KEY_ACCEPTED_GOOGLE_PLAY_SERVICES_ERROR, false)
        set(accepted) = setBoolean(PREF_KEY_ACCEPTED_GOOGLE_PLAY_SERVICES_ERROR, accepted)

    var activatePushNotificationDialogShown: Boolean
        get() = getBoolean(PREF_KEY_ACTIVATE_PUSH_NOTIFICATION_DIALOG_SHOWN, false)
        set(shown) = setBoolean(PREF_KEY_ACTIVATE_PUSH_NOTIFICATION_DIALOG_SHOWN, shown)

    fun wasAnnouncementSeen(key: String) = announcementsSeen.contains(key)

    /**
     * Rewrites the whole list with no duplicate check, so adding "a" twice stores ["a","a"];
     * wasAnnouncementSeen still reports it as seen.
     */
    fun addAnnouncementSeen(id: String) {
        val seen = ArrayList(announcementsSeen)
        seen.add(id)
        announcementsSeen = seen
    }

    private var announcementsSeen: List<String>
        get() {
            val json = getString(PREF_KEY_ANNOUNCEMENTS_SEEN, "[]")!!
            return GsonUtil.gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        }
        set(value) = setString(PREF_KEY_ANNOUNCEMENTS_SEEN, value.toJson())

    companion object {
        private const val PREF_NAME = "beekeeper_preferences"

        private const val PREF_KEY_LAST_UPDATE_POPUP = "last_update"
        private const val PREF_KEY_USER_ID = "user"
        private const val PREF_KEY_ANNOUNCEMENTS_SEEN = "announcements_seen"
        private const val PREF_KEY_UNIQUE_ID = "PREF_UNIQUE_ID"
        private const val PREF_KEY_ACCEPTED_GOOGLE_PLAY_SERVICES_ERROR = "google_play_services_error"
        private const val PREF_KEY_ACTIVATE_PUSH_NOTIFICATION_DIALOG_SHOWN = "activate_push_notification_dialog_shown"
        private const val PREF_KEY_TENANT_CONFIG = "config"
        private val MONITOR = Any()
    }
}
