/*
 * Pushes tenant and user state into logging, analytics, app lock, colours and Pendo whenever
 * credentials, client config or the user change. onConfigUpdated is the broad entry point: it
 * saves the tenant JSON first and then reads it back through preferences, so every later step sees
 * the stored tenant config. It calls onCredentialsUpdated and onUserUpdated itself, and each of
 * those also works alone for narrower changes.
 */
package ch.beekeeper.sdk.ui.utils

import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.PendoWrapper
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.pincode.AppLockController

import com.google.gson.Gson

import javax.inject.Inject

@UIScope
class AppStateHelper @Inject constructor(
    private val preferences: UserPreferences,
    private val featureFlags: FeatureFlags,
    private val colors: BeekeeperColors,
    private val credentials: BeekeeperCredentials,
    private val analytics: Analytics,
    private val appLockController: AppLockController,
    private val pendoWrapper: PendoWrapper
) {
    fun onCredentialsUpdated() {
        Logging.tenantDomain = credentials.domainName
        analytics.setTenantDomain(credentials.domainName)
        analytics.setTenantPlan(featureFlags.isFreeTrial())
        appLockController.updateAnalyticsProperties()
    }

    fun onConfigUpdated(clientConfig: ClientConfig) {
        clientConfig.tenant?.let {
            preferences.setTenantConfigJson(Gson().toJson(it))
            // The FQDN is taken from the config just saved, not from the in-memory tenant object.
            credentials.tenantFQDN = preferences.getTenantConfig().general.fqdn
            onCredentialsUpdated()
            colors.update()
            // Pendo is updated here with a user that may be null, and again in onUserUpdated when
            // the config has a user.
            pendoWrapper.update(clientConfig.user, preferences.getTenantConfig())
        }
        clientConfig.user?.let { onUserUpdated(it) }
        clientConfig.userTrackingProperties?.let { analytics.setUserProperties(it) }
    }

    fun onUserUpdated(user: User) {
        Logging.userId = user.id
        preferences.userId = user.id
        analytics.identify(user)
        pendoWrapper.update(user, preferences.getTenantConfig())
    }
}
