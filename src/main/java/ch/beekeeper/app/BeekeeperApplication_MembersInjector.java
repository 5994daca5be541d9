/*
 * Fills six fields of an already built BeekeeperApplication with values taken from Dagger
 * providers. The constructor or create stores one provider per field. Each injectMembers call then
 * asks every provider for a value and hands it to one static setter per field. The static setters
 * can also be called on their own to set a single field without any provider. Fields are assigned
 * in a fixed order, from config to appLifecycleObserver, and no setter reads another field.
 */
package ch.beekeeper.app;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeekeeperApplication_MembersInjector implements MembersInjector<BeekeeperApplication> {
  private final Provider<BeekeeperConfig> configProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PendoWrapper> pendoWrapperProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  public BeekeeperApplication_MembersInjector(Provider<BeekeeperConfig> configProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<PendoWrapper> pendoWrapperProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    this.configProvider = configProvider;
    this.credentialsProvider = credentialsProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.pendoWrapperProvider = pendoWrapperProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
  }

  /**
   * Gives the same result as the constructor but returns the MembersInjector interface, so callers
   * do not depend on this concrete class.
   */
  public static MembersInjector<BeekeeperApplication> create(
      Provider<BeekeeperConfig> configProvider, Provider<BeekeeperCredentials> credentialsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<PendoWrapper> pendoWrapperProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    return new BeekeeperApplication_MembersInjector(configProvider, credentialsProvider, preferencesProvider, analyticsProvider, pendoWrapperProvider, appLifecycleObserverProvider);
  }

  @Override
  public void injectMembers(BeekeeperApplication instance) {
    // A provider is asked for its value on every injectMembers call, so whether a shared or a
    // fresh object lands in the field depends on how that provider is bound. If a provider throws,
    // the fields assigned before it stay set and the later ones are left untouched.
    injectConfig(instance, configProvider.get());
    injectCredentials(instance, credentialsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPendoWrapper(instance, pendoWrapperProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
  }

  /**
   * The setter writes the field directly, so config must not be private in BeekeeperApplication.
   * The same holds for every setter below. A null argument is stored as is, with no check.
   */
  public static void injectConfig(BeekeeperApplication instance, BeekeeperConfig config) {
    instance.config = config;
  }

  public static void injectCredentials(BeekeeperApplication instance,
      BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectPreferences(BeekeeperApplication instance,
      UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalytics(BeekeeperApplication instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPendoWrapper(BeekeeperApplication instance, PendoWrapper pendoWrapper) {
    instance.pendoWrapper = pendoWrapper;
  }

  public static void injectAppLifecycleObserver(BeekeeperApplication instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }
}
