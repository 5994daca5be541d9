package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

/**
 * Injected into the sdk TabRegistrator, which is not in the tree yet; no event of its own is sent so far.
 */
class NavigationAnalytics @Inject constructor()
