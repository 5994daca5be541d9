package ch.beekeeper.sdk.ui.domains.prompts.usecases

import ch.beekeeper.sdk.core.domains.streams.PromptRepository
import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase

import io.reactivex.Single

import javax.inject.Inject

/**
 * The prompts the tenant has for the user, each with the trigger that shows it.
 */
class FetchPromptsUseCase @Inject constructor(
    private val promptRepository: PromptRepository
) : UseCase<Single<List<Prompt>>>() {

    override fun buildUseCase(): Single<List<Prompt>> = promptRepository.fetchPrompts()
}
