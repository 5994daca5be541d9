/*
 * Builds HomeTabProvider objects by passing the FeatureFlags from the stored provider into the
 * HomeTabProvider constructor.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTabProvider_Factory implements Factory<HomeTabProvider> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public HomeTabProvider_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Each call asks the provider again and constructs a fresh HomeTabProvider, so nothing is cached
   * in this factory.
   */
  @Override
  public HomeTabProvider get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static HomeTabProvider_Factory create(Provider<FeatureFlags> featureFlagsProvider) {
    return new HomeTabProvider_Factory(featureFlagsProvider);
  }

  public static HomeTabProvider newInstance(FeatureFlags featureFlags) {
    return new HomeTabProvider(featureFlags);
  }
}
