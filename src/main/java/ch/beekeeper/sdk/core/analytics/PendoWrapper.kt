package ch.beekeeper.sdk.core.analytics

import android.app.Application
import ch.beekeeper.sdk.core.BuildConfig
import ch.beekeeper.sdk.core.domains.config.dbmodels.TenantConfig
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.utils.FeatureFlags
import javax.inject.Inject
import sdk.pendo.io.Pendo

/**
 * The one place that reaches the Pendo SDK, and only while the tenant has pendo_mobile on.
 */
class PendoWrapper @Inject constructor(
    private val featureFlags: FeatureFlags
) {

    fun setup(application: Application) {
        if (featureFlags.isPendoEnabled()) {
            Pendo.setup(application, BuildConfig.PENDO_APP_KEY, null, null)
        }
    }

    /**
     * Starts a session for the user (the visitor) in the tenant (the account); without a user
     * there is no session to start.
     */
    fun update(user: User?, tenantConfig: TenantConfig) {
        if (user == null || !featureFlags.isPendoEnabled()) return
        Pendo.startSession(
            user.id,
            tenantConfig.general.subdomain ?: tenantConfig.general.fqdn,
            mapOf("role" to user.role),
            mapOf("name" to tenantConfig.general.name),
        )
    }
}
