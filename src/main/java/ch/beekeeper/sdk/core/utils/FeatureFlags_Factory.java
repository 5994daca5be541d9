/*
 * Builds FeatureFlags from a UserPreferences provider for dependency injection. get reads the
 * provider on each call and passes the result to newInstance.
 */
package ch.beekeeper.sdk.core.utils;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for FeatureFlags; the component scopes the instance.
 */
public final class FeatureFlags_Factory implements Factory<FeatureFlags> {
  private final Provider<UserPreferences> preferencesProvider;

  public FeatureFlags_Factory(Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FeatureFlags get() {
    // Nothing is cached here, so two get calls build two separate FeatureFlags objects.
    return newInstance(preferencesProvider.get());
  }

  public static FeatureFlags_Factory create(Provider<UserPreferences> preferencesProvider) {
    return new FeatureFlags_Factory(preferencesProvider);
  }

  public static FeatureFlags newInstance(UserPreferences preferences) {
    return new FeatureFlags(preferences);
  }
}
