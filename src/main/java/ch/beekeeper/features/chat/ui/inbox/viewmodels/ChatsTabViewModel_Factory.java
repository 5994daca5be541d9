/*
 * Creates a ChatsTabViewModel from an Application and FeatureFlags, asking each Provider again on
 * every get(), so each call creates a new view model.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds the two providers from construction and queries them only when a view model is requested.
 */
public final class ChatsTabViewModel_Factory implements Factory<ChatsTabViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ChatsTabViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.applicationProvider = applicationProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ChatsTabViewModel get() {
    // The factory keeps no view model; each call constructs a new one.
    return newInstance(applicationProvider.get(), featureFlagsProvider.get());
  }

  public static ChatsTabViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ChatsTabViewModel_Factory(applicationProvider, featureFlagsProvider);
  }

  /**
   * Used by get(), and callable directly when both dependencies are already at hand.
   */
  public static ChatsTabViewModel newInstance(Application application, FeatureFlags featureFlags) {
    return new ChatsTabViewModel(application, featureFlags);
  }
}
