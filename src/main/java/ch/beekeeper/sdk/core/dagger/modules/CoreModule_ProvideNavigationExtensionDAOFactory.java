/*
 * Produces a NavigationExtensionDAO for Dagger out of a RealmFactory and a
 * RealmTransactionHandler. Each get() resolves both providers afresh and routes the pair through
 * the static provideNavigationExtensionDAO to CoreModule. No instance is kept between calls, so
 * whether callers share one DAO depends on the scope applied to this binding, not on this class.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the NavigationExtensionDAO that CoreModule provides, a new one over each Realm factory and transaction handler.
 */
public final class CoreModule_ProvideNavigationExtensionDAOFactory implements Factory<NavigationExtensionDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  public CoreModule_ProvideNavigationExtensionDAOFactory(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  @Override
  public NavigationExtensionDAO get() {
    // Arguments are evaluated left to right, so the RealmFactory provider is asked before the
    // transaction handler provider.
    return provideNavigationExtensionDAO(realmFactoryProvider.get(), realmTransactionHandlerProvider.get());
  }

  /**
   * Equivalent to the constructor; it exists so callers need not name the constructor.
   */
  public static CoreModule_ProvideNavigationExtensionDAOFactory create(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    return new CoreModule_ProvideNavigationExtensionDAOFactory(realmFactoryProvider, realmTransactionHandlerProvider);
  }

  public static NavigationExtensionDAO provideNavigationExtensionDAO(RealmFactory realmFactory, RealmTransactionHandler realmTransactionHandler) {
    // Turns a null return from CoreModule into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideNavigationExtensionDAO(realmFactory, realmTransactionHandler));
  }
}
