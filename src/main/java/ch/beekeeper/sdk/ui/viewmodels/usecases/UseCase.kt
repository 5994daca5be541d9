package ch.beekeeper.sdk.ui.viewmodels.usecases

/**
 * A use case without parameters: calling it builds its result.
 */
abstract class UseCase<T> {

    protected abstract fun buildUseCase(): T

    operator fun invoke(): T = buildUseCase()
}
