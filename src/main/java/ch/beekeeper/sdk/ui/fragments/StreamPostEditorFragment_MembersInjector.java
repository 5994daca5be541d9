/*
 * Injects StreamPostEditorFragment's fields. Seven providers are kept from construction.
 * injectMembers reads each once, hands six values to BaseFragment_MembersInjector's static
 * setters, and assigns profileService itself. None of the fragment's injected fields are set
 * before injectMembers is called.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One provider per injected field, held in the order injectMembers assigns them.
 */
public final class StreamPostEditorFragment_MembersInjector implements MembersInjector<StreamPostEditorFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileServiceProvider> profileServiceProvider;

  /**
   * The providers are stored without being called. create depends on this positional parameter
   * order when forwarding.
   */
  public StreamPostEditorFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  /**
   * Passes its arguments through unchanged. The interface return type keeps callers independent of
   * this class.
   */
  public static MembersInjector<StreamPostEditorFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    return new StreamPostEditorFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, profileServiceProvider);
  }

  /**
   * Shared fragment fields are set first, then profileService. Every provider is called once per
   * invocation, so injecting twice re-fetches and overwrites all seven fields.
   */
  @Override
  public void injectMembers(StreamPostEditorFragment instance) {
    // BaseFragment_MembersInjector's helpers take this fragment as target, so the common fragment
    // fields are assigned there rather than here.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
  }

  /**
   * Direct assignment requires profileService to be accessible from this package. Being public and
   * static, it lets code holding a ProfileServiceProvider set the field without a provider.
   */
  public static void injectProfileService(StreamPostEditorFragment instance,
      ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }
}
