/*
 * Creates the ProfileDAO that CoreModule builds from a RealmFactory and a RealmTransactionHandler.
 * get() resolves the two providers on each call and delegates to the static provideProfileDAO,
 * which can also be called with values already in hand. The factory keeps no DAO between calls.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the ProfileDAO that CoreModule provides, a new one over each Realm factory and transaction handler.
 */
public final class CoreModule_ProvideProfileDAOFactory implements Factory<ProfileDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  public CoreModule_ProvideProfileDAOFactory(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  @Override
  public ProfileDAO get() {
    // Because arguments are evaluated left to right, the Realm factory is obtained before the
    // transaction handler.
    return provideProfileDAO(realmFactoryProvider.get(), realmTransactionHandlerProvider.get());
  }

  public static CoreModule_ProvideProfileDAOFactory create(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    // Same as calling the constructor; the providers are not touched until get().
    return new CoreModule_ProvideProfileDAOFactory(realmFactoryProvider, realmTransactionHandlerProvider);
  }

  public static ProfileDAO provideProfileDAO(RealmFactory realmFactory, RealmTransactionHandler realmTransactionHandler) {
    // Rejects a null from CoreModule with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideProfileDAO(realmFactory, realmTransactionHandler));
  }
}
