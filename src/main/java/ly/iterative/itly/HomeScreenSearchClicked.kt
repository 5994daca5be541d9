package ly.iterative.itly

/**
 * Carries no properties.
 */
class HomeScreenSearchClicked : Event("Home Screen Search Clicked",
            mapOf(),
            "36d6879a-5984-43df-b778-b5bc6c9524ee",
            "1.0.0")
