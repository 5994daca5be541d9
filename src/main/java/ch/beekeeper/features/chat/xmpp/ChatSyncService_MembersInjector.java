/*
 * Dagger members injector that sets ChatSyncService.syncChatsUseCase from its provider; the static
 * injectSyncChatsUseCase lets the component assign a ready value directly.
 */
package ch.beekeeper.features.chat.xmpp;

import ch.beekeeper.features.chat.xmpp.usecases.SyncChatsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSyncService_MembersInjector implements MembersInjector<ChatSyncService> {
  private final Provider<SyncChatsUseCase> syncChatsUseCaseProvider;

  public ChatSyncService_MembersInjector(Provider<SyncChatsUseCase> syncChatsUseCaseProvider) {
    this.syncChatsUseCaseProvider = syncChatsUseCaseProvider;
  }

  public static MembersInjector<ChatSyncService> create(
      Provider<SyncChatsUseCase> syncChatsUseCaseProvider) {
    return new ChatSyncService_MembersInjector(syncChatsUseCaseProvider);
  }

  @Override
  public void injectMembers(ChatSyncService instance) {
    // Resolves the provider on each injection.
    injectSyncChatsUseCase(instance, syncChatsUseCaseProvider.get());
  }

  public static void injectSyncChatsUseCase(ChatSyncService instance,
      SyncChatsUseCase syncChatsUseCase) {
    instance.syncChatsUseCase = syncChatsUseCase;
  }
}
