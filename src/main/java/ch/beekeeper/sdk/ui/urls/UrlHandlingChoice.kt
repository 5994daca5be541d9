package ch.beekeeper.sdk.ui.urls

/**
 * How a link is opened: by one of the app's screens, in the in-app browser, or by the system.
 */
sealed class UrlHandlingChoice {

    class Router(val matchedUrl: MatchedUrl) : UrlHandlingChoice()

    object InApp : UrlHandlingChoice()

    object Externally : UrlHandlingChoice()
}
