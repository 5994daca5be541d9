/*
 * Fills the dependency fields of a PostController that already exists, from six providers captured
 * at construction. injectMembers pulls one value from each provider. The five fields shared by
 * controllers are written first through BaseController_MembersInjector, and the streams analytics
 * field is written last through the static helper here. Its constructor runs before injection, so
 * it cannot use these fields.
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

public final class PostController_MembersInjector implements MembersInjector<PostController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  /**
   * Stores the six providers as passed, without checking them. A null provider fails only when
   * injectMembers reaches its get call.
   */
  public PostController_MembersInjector(
      Provider<RealmFactory> realmFactoryProvider,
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
   * Gives the same result as the constructor. The argument order must match the field each
   * provider feeds.
   */
  public static MembersInjector<PostController> create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new PostController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, streamsAnalyticsProvider);
  }

  /**
   * Invokes get once per provider on each call, base-controller fields first. A provider that
   * throws leaves streamsAnalytics and any earlier-unreached fields unset.
   */
  @Override
  public void injectMembers(PostController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, so streamsAnalytics must stay non-private and in this package.
   */
  public static void injectStreamsAnalytics(PostController instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }
}
