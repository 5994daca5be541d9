/*
 * Supplies StreamDAO instances built by CoreModule from a RealmFactory and a
 * RealmTransactionHandler. get() asks both providers on every call and forwards the results
 * through the static provideStreamDAO, which callers holding resolved values can also use
 * directly. The factory stores no DAO of its own.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.streams.StreamDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the StreamDAO that CoreModule provides, a new one over each Realm factory and transaction handler.
 */
public final class CoreModule_ProvideStreamDAOFactory implements Factory<StreamDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  public CoreModule_ProvideStreamDAOFactory(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  @Override
  public StreamDAO get() {
    // The Realm factory provider is called first and the handler provider second, following
    // argument order.
    return provideStreamDAO(realmFactoryProvider.get(), realmTransactionHandlerProvider.get());
  }

  public static CoreModule_ProvideStreamDAOFactory create(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    // Equivalent to the constructor; no provider is called yet.
    return new CoreModule_ProvideStreamDAOFactory(realmFactoryProvider, realmTransactionHandlerProvider);
  }

  public static StreamDAO provideStreamDAO(RealmFactory realmFactory, RealmTransactionHandler realmTransactionHandler) {
    // A null from CoreModule surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideStreamDAO(realmFactory, realmTransactionHandler));
  }
}
