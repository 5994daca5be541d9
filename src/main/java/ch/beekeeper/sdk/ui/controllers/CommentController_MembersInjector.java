/*
 * Sets the injectable fields of an existing CommentController: the five base-controller
 * dependencies through BaseController_MembersInjector's static setters, and streamsAnalytics
 * directly. Each provider is asked for a value on every injectMembers call, so whether two
 * controllers share an instance depends on each provider's scope.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds only providers; no dependency is resolved until injectMembers runs.
 */
public final class CommentController_MembersInjector implements MembersInjector<CommentController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  /**
   * Keeps the six providers exactly as given. The order of the parameters must match create and
   * the call sites.
   */
  public CommentController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  /**
   * A static entry point that only wraps the providers and resolves nothing.
   */
  public static MembersInjector<CommentController> create(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new CommentController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, streamsAnalyticsProvider);
  }

  @Override
  public void injectMembers(CommentController instance) {
    // The base fields are set first and streamsAnalytics last. Each get() happens at the moment of
    // its own assignment.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
    // This is the only field declared by CommentController itself; the other five belong to
    // BaseController.
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
  }

  /**
   * Public and static, so other code can set the field on an instance without building an
   * injector.
   */
  public static void injectStreamsAnalytics(CommentController instance, StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }
}
