package ch.beekeeper.sdk.ui.domains.more.usecases

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * Emits once when the stored navigation extensions are due for an update, else completes empty;
 * the caller then fetches them.
 */
class UpdateNavigationExtensionsIfNeededUseCase @Inject constructor(
    private val navigationExtensionRepository: NavigationExtensionRepository,
) : UseCase<Maybe<Boolean>>() {

    override fun buildUseCase(): Maybe<Boolean> =
        navigationExtensionRepository.shouldUpdateNavigationExtensions().filter { it }
}
