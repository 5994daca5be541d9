/*
 * Hands out StatusDAO objects for Dagger: each get() resolves a RealmFactory and a
 * RealmTransactionHandler through their providers and passes them via the static provideStatusDAO
 * to CoreModule.provideStatusDAO. Only the providers are held, so nothing is reused here; sharing
 * one DAO would depend on the binding's scope.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.status.StatusDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the StatusDAO that CoreModule provides, a new one over each Realm factory and transaction handler.
 */
public final class CoreModule_ProvideStatusDAOFactory implements Factory<StatusDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  public CoreModule_ProvideStatusDAOFactory(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  @Override
  public StatusDAO get() {
    // Java's left-to-right evaluation resolves the Realm factory before the handler.
    return provideStatusDAO(realmFactoryProvider.get(), realmTransactionHandlerProvider.get());
  }

  public static CoreModule_ProvideStatusDAOFactory create(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    // Keeps the providers without calling them; get() does the resolving.
    return new CoreModule_ProvideStatusDAOFactory(realmFactoryProvider, realmTransactionHandlerProvider);
  }

  public static StatusDAO provideStatusDAO(RealmFactory realmFactory, RealmTransactionHandler realmTransactionHandler) {
    // A null returned by CoreModule fails at this point with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideStatusDAO(realmFactory, realmTransactionHandler));
  }
}
