/*
 * Fills the dependency fields of a MessageController that already exists, from seven providers
 * captured at construction. injectMembers fetches one value per provider. It sets the five fields
 * shared by controllers through BaseController_MembersInjector's static helpers, then the
 * lifecycle observer and the chat analytics through the two helpers defined here. The instance has
 * to exist before injection, so its constructor cannot rely on any of these fields.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageController_MembersInjector implements MembersInjector<MessageController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<LegacyChatAnalytics> chatAnalyticsProvider;

  /**
   * Keeps the seven providers unchecked in final fields, and every later injectMembers call reads
   * from them.
   */
  public MessageController_MembersInjector(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  /**
   * Forwards its arguments in the same order to the constructor. Callers get back only the
   * MembersInjector interface.
   */
  public static MembersInjector<MessageController> create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    return new MessageController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, appLifecycleObserverProvider, chatAnalyticsProvider);
  }

  /**
   * Calls get in a fixed order: realm factory, client, API manager, connectivity service,
   * transaction handler, then appLifecycleObserver and chatAnalytics. Each call fetches every
   * value anew, so repeated injection can replace fields that were already set.
   */
  @Override
  public void injectMembers(MessageController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
  }

  /**
   * Assigns the field with no null check, so a null observer is stored as null. A null instance
   * raises NullPointerException at the assignment.
   */
  public static void injectAppLifecycleObserver(MessageController instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  /**
   * Works on its own, so a caller can replace the analytics object on one controller without
   * repeating the other six injections.
   */
  public static void injectChatAnalytics(MessageController instance,
      LegacyChatAnalytics chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }
}
