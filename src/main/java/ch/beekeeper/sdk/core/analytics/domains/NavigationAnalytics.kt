package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

/**
 * Injected into the sdk TabRegistrator; no event of its own is sent so far.
 */
class NavigationAnalytics @Inject constructor()
