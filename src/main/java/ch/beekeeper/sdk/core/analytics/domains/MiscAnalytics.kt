package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

/**
 * Injected into ProfileActivity, which is not in the tree yet; no event of its own is sent so far.
 */
class MiscAnalytics @Inject constructor()
