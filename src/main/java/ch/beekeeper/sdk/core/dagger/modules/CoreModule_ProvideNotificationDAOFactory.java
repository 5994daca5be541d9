/*
 * Supplies NotificationDAO instances: get() pulls a RealmFactory and a RealmTransactionHandler
 * from their providers and passes them through the static provideNotificationDAO to
 * CoreModule.provideNotificationDAO. The class holds only the two providers, so every call goes
 * back to them and to CoreModule, and it caches nothing itself.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the NotificationDAO that CoreModule provides, a new one over each Realm factory and transaction handler.
 */
public final class CoreModule_ProvideNotificationDAOFactory implements Factory<NotificationDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  public CoreModule_ProvideNotificationDAOFactory(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  @Override
  public NotificationDAO get() {
    // The RealmFactory is resolved first, then the handler, following Java's left-to-right
    // argument order.
    return provideNotificationDAO(realmFactoryProvider.get(), realmTransactionHandlerProvider.get());
  }

  public static CoreModule_ProvideNotificationDAOFactory create(Provider<RealmFactory> realmFactoryProvider, Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    // Stores the providers without calling them; resolution waits for get().
    return new CoreModule_ProvideNotificationDAOFactory(realmFactoryProvider, realmTransactionHandlerProvider);
  }

  public static NotificationDAO provideNotificationDAO(RealmFactory realmFactory, RealmTransactionHandler realmTransactionHandler) {
    // A null from CoreModule raises a NullPointerException here, before it can reach an injection
    // site.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideNotificationDAO(realmFactory, realmTransactionHandler));
  }
}
