/*
 * Dagger factory for PendoWrapper: get() takes a FeatureFlags from its provider on every call and
 * builds a new PendoWrapper with it. The static create and newInstance serve callers that hold a
 * provider or a ready FeatureFlags.
 */
package ch.beekeeper.sdk.core.analytics;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendoWrapper_Factory implements Factory<PendoWrapper> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public PendoWrapper_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public PendoWrapper get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static PendoWrapper_Factory create(Provider<FeatureFlags> featureFlagsProvider) {
    return new PendoWrapper_Factory(featureFlagsProvider);
  }

  public static PendoWrapper newInstance(FeatureFlags featureFlags) {
    return new PendoWrapper(featureFlags);
  }
}
