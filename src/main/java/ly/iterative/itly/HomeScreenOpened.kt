package ly.iterative.itly

/**
 * Carries no properties.
 */
class HomeScreenOpened : Event("Home Screen Opened",
            mapOf(),
            "f5c87a60-5e03-4d23-bc88-4330a127fb1a",
            "1.0.0")
