/*
 * Builds a FileDAO for Dagger from a RealmFactory and a RealmTransactionHandler. get() resolves
 * both through their providers and passes them to CoreModule.provideFileDAO by way of the static
 * provideFileDAO. The factory holds only the two providers, so any reuse of one DAO comes from how
 * the binding is scoped elsewhere.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.files.FileDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the FileDAO that CoreModule provides, a new one over each Realm factory and transaction handler.
 */
public final class CoreModule_ProvideFileDAOFactory implements Factory<FileDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  public CoreModule_ProvideFileDAOFactory(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  @Override
  public FileDAO get() {
    // Java evaluates arguments left to right, so the Realm factory is resolved before the
    // transaction handler.
    return provideFileDAO(realmFactoryProvider.get(), realmTransactionHandlerProvider.get());
  }

  public static CoreModule_ProvideFileDAOFactory create(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    return new CoreModule_ProvideFileDAOFactory(realmFactoryProvider, realmTransactionHandlerProvider);
  }

  public static FileDAO provideFileDAO(RealmFactory realmFactory, RealmTransactionHandler realmTransactionHandler) {
    // A null from CoreModule ends here in a NullPointerException rather than being injected later.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideFileDAO(realmFactory, realmTransactionHandler));
  }
}
