/*
 * Fills the dependency fields of an AuthController that already exists, using seven providers that
 * this injector holds. The providers are captured through create or the constructor. injectMembers
 * then takes one value from each provider and writes it into the instance. The five fields shared
 * by controllers go first, through BaseController_MembersInjector, and the preferences and
 * credentials fields follow through the two static helpers here. The fields are set on an object
 * that is already built, so code in the AuthController constructor runs before any of them has a
 * value.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthController_MembersInjector implements MembersInjector<AuthController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  /**
   * Stores each provider as given, without checks. A null provider is only noticed later, when
   * injectMembers calls get on it.
   */
  public AuthController_MembersInjector(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<BeekeeperCredentials> credentialsProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.credentialsProvider = credentialsProvider;
  }

  /**
   * Passes its arguments unchanged, in the same order, to the constructor and returns the result
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<AuthController> create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<BeekeeperCredentials> credentialsProvider) {
    return new AuthController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, preferencesProvider, credentialsProvider);
  }

  /**
   * Each call invokes get exactly once on every provider. Whether two injected controllers share
   * an object therefore depends on how each provider scopes its value. If a provider throws,
   * injection stops there and the later fields stay unset.
   */
  @Override
  public void injectMembers(AuthController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCredentials(instance, credentialsProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible from this package. Callers can also
   * use this alone to set preferences without running the other injections.
   */
  public static void injectPreferences(AuthController instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCredentials(AuthController instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }
}
