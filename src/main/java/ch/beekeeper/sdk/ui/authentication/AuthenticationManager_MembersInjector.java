/*
 * Fills five fields of an AuthenticationManager that already exists: the API client, user
 * preferences, credentials, analytics and app state helper. Providers are stored at construction
 * and read only when injectMembers runs, so creating the injector resolves nothing. Each injection
 * receives whatever the providers return at that moment. injectMembers delegates to the per-field
 * static setters, which assign straight into the instance.
 */
package ch.beekeeper.sdk.ui.authentication;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationManager_MembersInjector implements MembersInjector<AuthenticationManager> {
  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppStateHelper> appStateProvider;

  public AuthenticationManager_MembersInjector(Provider<BeekeeperClient> clientProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<Analytics> analyticsProvider,
      Provider<AppStateHelper> appStateProvider) {
    this.clientProvider = clientProvider;
    this.preferencesProvider = preferencesProvider;
    this.credentialsProvider = credentialsProvider;
    this.analyticsProvider = analyticsProvider;
    this.appStateProvider = appStateProvider;
  }

  /**
   * Returns a new injector typed as the MembersInjector interface, and no injector is shared
   * between calls.
   */
  public static MembersInjector<AuthenticationManager> create(
      Provider<BeekeeperClient> clientProvider, Provider<UserPreferences> preferencesProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<Analytics> analyticsProvider,
      Provider<AppStateHelper> appStateProvider) {
    return new AuthenticationManager_MembersInjector(clientProvider, preferencesProvider, credentialsProvider, analyticsProvider, appStateProvider);
  }

  /**
   * The order follows the field list, from client first to app state last. A provider that throws
   * stops the sequence, and the later fields keep whatever value they had before.
   */
  @Override
  public void injectMembers(AuthenticationManager instance) {
    injectClient(instance, clientProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCredentials(instance, credentialsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAppState(instance, appStateProvider.get());
  }

  /**
   * Each static setter replaces the field without checking for null or for a prior value, so
   * calling it again swaps the dependency.
   */
  public static void injectClient(AuthenticationManager instance, BeekeeperClient client) {
    instance.client = client;
  }

  public static void injectPreferences(AuthenticationManager instance,
      UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCredentials(AuthenticationManager instance,
      BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectAnalytics(AuthenticationManager instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppState(AuthenticationManager instance, AppStateHelper appState) {
    instance.appState = appState;
  }
}
