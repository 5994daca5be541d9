/*
 * Sets the injectable fields of an existing ConversationController: five base-controller
 * dependencies through BaseController_MembersInjector, then chatAnalytics. Each injectMembers call
 * asks every provider afresh, so a new value replaces whatever the field held before, and sharing
 * depends only on each provider's scope.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds only providers and resolves nothing until injectMembers runs.
 */
public final class ConversationController_MembersInjector implements MembersInjector<ConversationController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private final Provider<LegacyChatAnalytics> chatAnalyticsProvider;

  /**
   * Keeps the six providers unchanged. The order of the parameters matches create.
   */
  public ConversationController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  /**
   * A static entry point that only wraps the providers.
   */
  public static MembersInjector<ConversationController> create(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    return new ConversationController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, chatAnalyticsProvider);
  }

  @Override
  public void injectMembers(ConversationController instance) {
    // The base fields are shared with the other controller injectors and are set in the same order
    // there.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
    // chatAnalytics is set last. It is the one field that ConversationController declares itself,
    // and the controller uses it for its tracking calls.
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
  }

  /**
   * Public and static, so the field can be set on an instance without building an injector.
   */
  public static void injectChatAnalytics(ConversationController instance, LegacyChatAnalytics chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }
}
