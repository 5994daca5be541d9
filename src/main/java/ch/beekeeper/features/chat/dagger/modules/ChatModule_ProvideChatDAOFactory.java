/*
 * Supplies ChatDAO instances to Dagger by delegating to ChatModule.provideChatDAO. Each get() call
 * resolves a RealmFactory and a RealmTransactionHandler from their providers and passes them
 * through the static provideChatDAO, which rejects a null result.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.features.chat.data.ChatDAO;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatDAOFactory implements Factory<ChatDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  public ChatModule_ProvideChatDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  @Override
  public ChatDAO get() {
    // Nothing is cached here, so each get() asks ChatModule again, and any sharing of the DAO
    // depends on how this binding is scoped.
    return provideChatDAO(realmFactoryProvider.get(), realmTransactionHandlerProvider.get());
  }

  public static ChatModule_ProvideChatDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    return new ChatModule_ProvideChatDAOFactory(realmFactoryProvider, realmTransactionHandlerProvider);
  }

  public static ChatDAO provideChatDAO(RealmFactory realmFactory,
      RealmTransactionHandler realmTransactionHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null DAO therefore fails at resolution instead of at its first use.
    return Preconditions.checkNotNullFromProvides(ChatModule.provideChatDAO(realmFactory, realmTransactionHandler));
  }
}
