package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

/**
 * Injected into LogoutManager; no event of its own is sent so far.
 */
class UserSessionAnalytics @Inject constructor()
