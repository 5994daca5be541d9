/*
 * Records views of the notification settings and profile settings pages as Itly events without
 * properties.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

import ly.iterative.itly.Itly

class SettingsAnalytics @Inject constructor() {

    fun trackNotificationSettingsPageViewed() {
        Itly.notificationSettingsPageViewed()
    }

    fun trackProfileSettingsPageViewed() {
        Itly.profileSettingsPageViewed()
    }
}
