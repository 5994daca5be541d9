/*
 * A parameterized use case whose result is a Single.
 */
package ch.beekeeper.sdk.ui.viewmodels.usecases

import io.reactivex.Single

abstract class SingleParamsUseCase<P, T> : ParamsUseCase<P, Single<T>>()
