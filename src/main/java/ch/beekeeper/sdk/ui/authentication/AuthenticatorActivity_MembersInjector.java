/*
 * Fills six fields of an AuthenticatorActivity object: configuration, credentials, user
 * preferences, colors, app state helper and connectivity service. The injector never creates the
 * activity; it only writes into an instance passed to injectMembers. Six providers are held from
 * construction, and injectMembers pulls from each one once per call and passes the value to the
 * matching static setter.
 */
package ch.beekeeper.sdk.ui.authentication;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorActivity_MembersInjector implements MembersInjector<AuthenticatorActivity> {
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<AppStateHelper> appStateProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public AuthenticatorActivity_MembersInjector(Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<BeekeeperColors> colorsProvider,
      Provider<AppStateHelper> appStateProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.credentialsProvider = credentialsProvider;
    this.preferencesProvider = preferencesProvider;
    this.colorsProvider = colorsProvider;
    this.appStateProvider = appStateProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  /**
   * The arguments follow the constructor's order. Every provider has a distinct type, so a
   * misordered argument fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<AuthenticatorActivity> create(
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<BeekeeperColors> colorsProvider,
      Provider<AppStateHelper> appStateProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new AuthenticatorActivity_MembersInjector(beekeeperConfigProvider, credentialsProvider, preferencesProvider, colorsProvider, appStateProvider, connectivityServiceProvider);
  }

  /**
   * Setters run in field order, from config first to the connectivity service last. If a provider
   * throws partway, the fields before it are already written and the rest are left as they were.
   * Nulls from providers are stored without checks.
   */
  @Override
  public void injectMembers(AuthenticatorActivity instance) {
    injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    injectCredentials(instance, credentialsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectColors(instance, colorsProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectConnectivityService(instance, connectivityServiceProvider.get());
  }

  public static void injectBeekeeperConfig(AuthenticatorActivity instance,
      BeekeeperConfig beekeeperConfig) {
    instance.beekeeperConfig = beekeeperConfig;
  }

  public static void injectCredentials(AuthenticatorActivity instance,
      BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectPreferences(AuthenticatorActivity instance,
      UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectColors(AuthenticatorActivity instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectAppState(AuthenticatorActivity instance, AppStateHelper appState) {
    instance.appState = appState;
  }

  /**
   * Like the other setters, this one writes the field directly, so the field cannot be private,
   * and the new value replaces any earlier one.
   */
  public static void injectConnectivityService(AuthenticatorActivity instance,
      ConnectivityService connectivityService) {
    instance.connectivityService = connectivityService;
  }
}
