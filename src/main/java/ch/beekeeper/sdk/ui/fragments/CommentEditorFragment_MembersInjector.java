/*
 * Injects CommentEditorFragment's fields. The constructor stores seven providers, and
 * injectMembers later reads each one once. Six values are passed to BaseFragment_MembersInjector's
 * static setters, and profileService is stored directly by this class. Until injectMembers is
 * called, none of the fragment's injected fields are set.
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
 * One provider per field, kept in the same order in which injectMembers writes the fields.
 */
public final class CommentEditorFragment_MembersInjector implements MembersInjector<CommentEditorFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileServiceProvider> profileServiceProvider;

  /**
   * Providers are stored untouched; create relies on this positional parameter order when
   * forwarding.
   */
  public CommentEditorFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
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
   * Passes its arguments unchanged to the constructor. The interface return type hides this class
   * from callers.
   */
  public static MembersInjector<CommentEditorFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    return new CommentEditorFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, profileServiceProvider);
  }

  /**
   * The shared BaseFragment fields are written first, then the fragment's own profileService. Each
   * provider's get() runs once per call, so injecting twice fetches and overwrites all seven
   * values.
   */
  @Override
  public void injectMembers(CommentEditorFragment instance) {
    // BaseFragment_MembersInjector's helpers accept this fragment, so assignments common to
    // fragments are reused rather than written out here.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
  }

  /**
   * Direct assignment requires profileService to be accessible from this package. Because it is
   * public and static, code already holding a ProfileServiceProvider can set the field without a
   * provider.
   */
  public static void injectProfileService(CommentEditorFragment instance,
      ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }
}
