/*
 * Fills the five injected fields of a BaseController for Dagger. The injector keeps one provider
 * per field. injectMembers asks each provider for a value and passes it to the matching static
 * method, which assigns the protected field directly. The static methods can also be called on
 * their own with values already at hand.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseController_MembersInjector implements MembersInjector<BaseController> {
  /**
   * Providers are kept rather than values, so each injection asks again and the provider's scope
   * decides whether instances are shared.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  public BaseController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  /**
   * Static entry point that builds the injector from its five providers, the same as the
   * constructor.
   */
  public static MembersInjector<BaseController> create(
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    return new BaseController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider);
  }

  /**
   * Fields are filled in declaration order; if a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(BaseController instance) {
    injectRealmFactory(instance, realmFactoryProvider.get());
    injectClient(instance, clientProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectConnectivityService(instance, connectivityServiceProvider.get());
    injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
  }

  /**
   * Accepts a BaseController or any subclass; the protected field is reachable because this class
   * is in the same package.
   */
  public static void injectRealmFactory(BaseController instance, RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }

  public static void injectClient(BaseController instance, BeekeeperClient client) {
    instance.client = client;
  }

  public static void injectApiManager(BaseController instance, APIManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectConnectivityService(BaseController instance,
      ConnectivityService connectivityService) {
    instance.connectivityService = connectivityService;
  }

  public static void injectRealmTransactionHandler(BaseController instance,
      RealmTransactionHandler realmTransactionHandler) {
    instance.realmTransactionHandler = realmTransactionHandler;
  }
}
