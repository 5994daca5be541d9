package ch.beekeeper.sdk.ui.domains.more.usecases

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.ui.viewmodels.usecases.UpdateIfNeededUseCase
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * Emits once when the stored navigation extensions are due for an update and the device is
 * online, else completes empty; the caller then fetches them.
 */
class UpdateNavigationExtensionsIfNeededUseCase @Inject constructor(
    private val navigationExtensionRepository: NavigationExtensionRepository,
    connectivityService: ConnectivityService,
) : UpdateIfNeededUseCase<Unit>(connectivityService) {

    /**
     * Its callers take it without parameters.
     */
    operator fun invoke(): Maybe<Unit> = invoke(Unit)

    override fun shouldUpdate(params: Unit): Single<Boolean> =
        navigationExtensionRepository.shouldUpdateNavigationExtensions()
}
