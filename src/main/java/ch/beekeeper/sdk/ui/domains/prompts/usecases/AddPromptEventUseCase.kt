package ch.beekeeper.sdk.ui.domains.prompts.usecases

import ch.beekeeper.sdk.core.domains.streams.PromptRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Tells the server what the user did with a prompt page (its URL), e.g. that they closed it.
 */
class AddPromptEventUseCase @Inject constructor(
    private val promptRepository: PromptRepository
) : CompletableParamsUseCase<AddPromptEventUseCase.Params>() {

    data class Params(
        val url: String,
        val type: String,
    )

    override fun buildUseCase(params: Params): Completable = promptRepository.addEvent(params.url, params.type)
}
