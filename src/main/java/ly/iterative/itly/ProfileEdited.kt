package ly.iterative.itly

/**
 * Carries no properties.
 */
class ProfileEdited : Event("Profile Edited",
            mapOf(),
            "501371c1-ef7a-4fa1-b7f1-e3b4908f7b04",
            "1.0.0")
