package ch.beekeeper.sdk.ui.viewmodels.usecases

/**
 * A use case that takes parameters: calling it with them builds its result.
 */
abstract class ParamsUseCase<P, T> {

    protected abstract fun buildUseCase(params: P): T

    operator fun invoke(params: P): T = buildUseCase(params)
}
