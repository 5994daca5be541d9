package ly.iterative.itly

/**
 * Carries no properties.
 */
class ProfileSettingsPageViewed : Event("Profile Settings Page Viewed",
            mapOf(),
            "cd84f0fb-9dfd-435e-90f1-3ba5223e05d9",
            "1.0.0")
