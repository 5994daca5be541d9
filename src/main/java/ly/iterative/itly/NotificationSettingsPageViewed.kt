package ly.iterative.itly

/**
 * Carries no properties.
 */
class NotificationSettingsPageViewed : Event("Notification Settings Page Viewed",
            mapOf(),
            "c11e108a-f51f-4d37-9150-edb9af14d8c6",
            "1.0.0")
