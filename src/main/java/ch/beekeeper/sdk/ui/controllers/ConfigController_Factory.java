/*
 * Builds ready-to-use ConfigController instances. Each get() first calls the constructor with a
 * Context, then sets the five base-controller fields, preferences and appState from its own
 * providers. The field setters it calls are the static ones of BaseController_MembersInjector and
 * ConfigController_MembersInjector, so this factory and those injectors fill the fields the same
 * way.
 */
package ch.beekeeper.sdk.ui.controllers;

import android.content.Context;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() call builds a new controller; nothing is cached here.
 */
public final class ConfigController_Factory implements Factory<ConfigController> {
  /**
   * Used only to construct the controller. Unlike the other providers, it has no matching field
   * setter.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<AppStateHelper> appStateProvider;

  public ConfigController_Factory(Provider<Context> contextProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider) {
    this.contextProvider = contextProvider;
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public ConfigController get() {
    // ConfigController's init block already injects through provideUIComponent during this
    // constructor call. The assignments below then overwrite those fields, so the values from this
    // factory's providers are the ones the controller ends up using.
    ConfigController instance = newInstance(contextProvider.get());
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
    // The controller's own fields come after the base fields. The order matters little here,
    // because every setter writes to a different field.
    ConfigController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    ConfigController_MembersInjector.injectAppState(instance, appStateProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no controller is built until get() is called.
   */
  public static ConfigController_Factory create(Provider<Context> contextProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider) {
    return new ConfigController_Factory(contextProvider, realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, preferencesProvider, appStateProvider);
  }

  public static ConfigController newInstance(Context context) {
    return new ConfigController(context);
  }
}
