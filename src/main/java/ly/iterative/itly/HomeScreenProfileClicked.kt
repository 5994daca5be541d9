package ly.iterative.itly

/**
 * Carries no properties.
 */
class HomeScreenProfileClicked : Event("Home Screen Profile Clicked",
            mapOf(),
            "7de986f7-8ef7-4f85-b7e0-d89e166c3a66",
            "1.0.0")
