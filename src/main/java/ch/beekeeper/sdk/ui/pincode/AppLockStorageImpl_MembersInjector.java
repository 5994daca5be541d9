/*
 * Dagger members injector for AppLockStorageImpl. Once the object exists, injectMembers writes its
 * app preferences, credentials and feature flags fields, taking one value from each provider per
 * call. create mirrors the constructor, and the three static setters can also be called one at a
 * time.
 */
package ch.beekeeper.sdk.ui.pincode;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppLockStorageImpl_MembersInjector implements MembersInjector<AppLockStorageImpl> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public AppLockStorageImpl_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.credentialsProvider = credentialsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<AppLockStorageImpl> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new AppLockStorageImpl_MembersInjector(appPreferencesProvider, credentialsProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(AppLockStorageImpl instance) {
    // These writes happen after construction, so AppLockStorageImpl's constructor and initialisers
    // see none of the three values.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectCredentials(instance, credentialsProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  /**
   * Each setter assigns the field directly, which requires the field to be visible within this
   * package.
   */
  public static void injectAppPreferences(AppLockStorageImpl instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectCredentials(AppLockStorageImpl instance,
      BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectFeatureFlags(AppLockStorageImpl instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
