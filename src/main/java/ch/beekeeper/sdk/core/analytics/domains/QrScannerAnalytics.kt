package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject

/**
 * Injected into QrReaderActivity, which is not in the tree yet; no event of its own is sent so far.
 */
class QrScannerAnalytics @Inject constructor()
