/*
 * Fills the four injected fields of an AccountManagerHelper for Dagger. The injector keeps one
 * provider per field. On injectMembers it asks each provider for a value and writes it into the
 * instance. Each static inject method writes one field and can also be called on its own.
 */
package ch.beekeeper.sdk.ui.authentication;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagerHelper_MembersInjector implements MembersInjector<AccountManagerHelper> {
  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<BeekeeperConfig> configProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AccountManagerHelper_MembersInjector(Provider<BeekeeperClient> clientProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<BeekeeperConfig> configProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.clientProvider = clientProvider;
    this.credentialsProvider = credentialsProvider;
    this.configProvider = configProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<AccountManagerHelper> create(
      Provider<BeekeeperClient> clientProvider, Provider<BeekeeperCredentials> credentialsProvider,
      Provider<BeekeeperConfig> configProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new AccountManagerHelper_MembersInjector(clientProvider, credentialsProvider, configProvider, appPreferencesProvider);
  }

  /**
   * Fields are set in declaration order. Each call asks its provider anew, so the provider's scope
   * decides whether values are shared.
   */
  @Override
  public void injectMembers(AccountManagerHelper instance) {
    injectClient(instance, clientProvider.get());
    injectCredentials(instance, credentialsProvider.get());
    injectConfig(instance, configProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Kotlin lateinit properties expose their backing fields, which lets these static methods assign
   * them directly.
   */
  public static void injectClient(AccountManagerHelper instance, BeekeeperClient client) {
    instance.client = client;
  }

  public static void injectCredentials(AccountManagerHelper instance,
      BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectConfig(AccountManagerHelper instance, BeekeeperConfig config) {
    instance.config = config;
  }

  public static void injectAppPreferences(AccountManagerHelper instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
