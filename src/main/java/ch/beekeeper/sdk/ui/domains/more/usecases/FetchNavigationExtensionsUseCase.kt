/*
 * Hands the navigation extension fetch straight to the repository; the use case adds no logic of
 * its own.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Fetches the tenant's navigation extensions and stores them in server order.
 */
class FetchNavigationExtensionsUseCase @Inject constructor(
    private val navigationExtensionRepository: NavigationExtensionRepository,
) : CompletableUseCase() {

    /**
     * Returns the repository's Completable as it is, without wrapping or mapping it.
     */
    override fun buildUseCase(): Completable = navigationExtensionRepository.fetchNavigationExtensions()
}
