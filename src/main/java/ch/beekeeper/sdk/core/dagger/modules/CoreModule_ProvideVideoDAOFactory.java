/*
 * Produces VideoDAO objects: get() resolves a RealmFactory and a RealmTransactionHandler from
 * their providers and passes them, by way of the static provideVideoDAO, to
 * CoreModule.provideVideoDAO. The providers are asked again on each call, and the factory keeps no
 * instance between calls.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.videos.VideoDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the VideoDAO that CoreModule provides, a new one over each Realm factory and transaction handler.
 */
public final class CoreModule_ProvideVideoDAOFactory implements Factory<VideoDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  public CoreModule_ProvideVideoDAOFactory(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  @Override
  public VideoDAO get() {
    // The Realm factory is resolved before the handler, as Java evaluates arguments left to right.
    return provideVideoDAO(realmFactoryProvider.get(), realmTransactionHandlerProvider.get());
  }

  public static CoreModule_ProvideVideoDAOFactory create(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    // Stores the providers only; nothing is resolved before get().
    return new CoreModule_ProvideVideoDAOFactory(realmFactoryProvider, realmTransactionHandlerProvider);
  }

  public static VideoDAO provideVideoDAO(RealmFactory realmFactory, RealmTransactionHandler realmTransactionHandler) {
    // A null from CoreModule stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideVideoDAO(realmFactory, realmTransactionHandler));
  }
}
