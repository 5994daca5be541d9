/*
 * Links the component to CoreModule.provideConfigDAO. get() asks both providers for their current
 * values and passes them to the static provideConfigDAO, which returns the module's DAO after a
 * null check. The binding has no scope, so every get() creates a separate ConfigDAO.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the ConfigDAO that CoreModule provides, a new one over each Realm factory and transaction handler.
 */
public final class CoreModule_ProvideConfigDAOFactory implements Factory<ConfigDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  /**
   * The constructor only stores the providers. Nothing is resolved until get() runs, so building
   * the factory never touches Realm.
   */
  public CoreModule_ProvideConfigDAOFactory(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  @Override
  public ConfigDAO get() {
    return provideConfigDAO(realmFactoryProvider.get(), realmTransactionHandlerProvider.get());
  }

  public static CoreModule_ProvideConfigDAOFactory create(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    return new CoreModule_ProvideConfigDAOFactory(realmFactoryProvider, realmTransactionHandlerProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build a DAO without a factory. It
   * throws NullPointerException if the module returns null.
   */
  public static ConfigDAO provideConfigDAO(RealmFactory realmFactory, RealmTransactionHandler realmTransactionHandler) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideConfigDAO(realmFactory, realmTransactionHandler));
  }
}
