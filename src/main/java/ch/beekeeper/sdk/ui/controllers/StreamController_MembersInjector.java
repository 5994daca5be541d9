/*
 * Fills a StreamController's injected fields. It first sets the five BaseController dependencies
 * through BaseController_MembersInjector, then sets the controller's own streamRepository. Values
 * are taken from the providers on each injectMembers call, not when the injector is built, so a
 * single injector can serve many instances. injectStreamRepository can also be called alone to set
 * just that field.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The injector holds only providers, so it can be reused for any number of StreamController
 * instances.
 */
public final class StreamController_MembersInjector implements MembersInjector<StreamController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private final Provider<StreamRepository> streamRepositoryProvider;

  /**
   * Stores the six providers without calling them. Their order matches create's parameters.
   */
  public StreamController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<StreamRepository> streamRepositoryProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  /**
   * Builds the same injector as the constructor, with the arguments in the same order.
   */
  public static MembersInjector<StreamController> create(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<StreamRepository> streamRepositoryProvider) {
    return new StreamController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, streamRepositoryProvider);
  }

  /**
   * The base fields are set before streamRepository, mirroring the order of the providers.
   */
  @Override
  public void injectMembers(StreamController instance) {
    // The realm factory is set first among the five base dependencies.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
    // This is the only field specific to StreamController.
    injectStreamRepository(instance, streamRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so streamRepository must not be private.
   */
  public static void injectStreamRepository(StreamController instance, StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }
}
