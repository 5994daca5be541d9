package ly.iterative.itly

/**
 * Carries no properties.
 */
class HomeScreenClosed : Event("Home Screen Closed",
            mapOf(),
            "ab7abb1f-2ff9-4bdc-a882-59b8ed031c38",
            "1.0.0")
