package ly.iterative.itly

/**
 * The URL domain is sent only for external web links; the position counts URL extensions only.
 */
class NavigationExtensionOpened(
    buttonCount: Int, // The number of URL extensions shown
    buttonPosition: Int, // The zero-based position of the clicked extension
    navigationExtensionId: String, // The id of the extension
    trackingType: String, // The tracking type the extension was configured with
    urlDomain: String? = null, // The host of the extension's external URL
) : Event("Navigation Extension Opened",
            mapOf(
                "Button Count" to buttonCount,
                "Button Position" to buttonPosition,
                "Navigation Extension ID" to navigationExtensionId,
                "Tracking Type" to trackingType,
                *(if (urlDomain != null) arrayOf("URL Domain" to urlDomain) else emptyArray()),
            ),
            "329ab1fd-348d-4fc4-b6bc-0ca3051ad9f3",
            "1.0.0")
