/*
 * A parameterized use case whose result is a Completable.
 */
package ch.beekeeper.sdk.ui.viewmodels.usecases

import io.reactivex.Completable

abstract class CompletableParamsUseCase<P> : ParamsUseCase<P, Completable>()
