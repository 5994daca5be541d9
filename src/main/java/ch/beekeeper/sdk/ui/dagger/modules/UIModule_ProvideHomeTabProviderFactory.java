/*
 * Supplies a HomeTabProvider by reading a FeatureFlags from the stored provider on each get() and
 * passing it to UIModule.provideHomeTabProvider. The provider is not called until get() runs.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideHomeTabProviderFactory implements Factory<HomeTabProvider> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public UIModule_ProvideHomeTabProviderFactory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public HomeTabProvider get() {
    return provideHomeTabProvider(featureFlagsProvider.get());
  }

  public static UIModule_ProvideHomeTabProviderFactory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new UIModule_ProvideHomeTabProviderFactory(featureFlagsProvider);
  }

  /**
   * Static, so code that already holds a FeatureFlags can build the value without a Provider.
   * checkNotNullFromProvides throws instead of returning null if the module method yields null.
   */
  public static HomeTabProvider provideHomeTabProvider(FeatureFlags featureFlags) {
    return Preconditions.checkNotNullFromProvides(UIModule.provideHomeTabProvider(featureFlags));
  }
}
