/*
 * Adds one entry per view model to the map of ViewModel creators. Each @Binds @IntoMap method maps
 * the class in its ViewModelKey to that view model's own binding, typed as ViewModel; the abstract
 * methods only declare bindings and are never called.
 */
package ch.beekeeper.sdk.ui.dagger.modules

import androidx.lifecycle.ViewModel

import ch.beekeeper.sdk.ui.dagger.ViewModelKey
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Registers each UI view model's creator, by its class, for the view model provider factory.
 */
@Module
internal abstract class UIViewModelModule {

    /**
     * The key is the parameter's own class; a key used twice in the map fails the graph build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreatePinCodeViewModel::class)
    abstract fun bindCreatePinCodeViewModel(viewModel: CreatePinCodeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EnableBiometricsViewModel::class)
    abstract fun bindEnableBiometricsViewModel(viewModel: EnableBiometricsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MoreViewModel::class)
    abstract fun bindMoreViewModel(viewModel: MoreViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationsViewModel::class)
    abstract fun bindNotificationsViewModel(viewModel: NotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel::class)
    abstract fun bindStreamDetailsViewModel(
        viewModel: ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel
    ): ViewModel
}
