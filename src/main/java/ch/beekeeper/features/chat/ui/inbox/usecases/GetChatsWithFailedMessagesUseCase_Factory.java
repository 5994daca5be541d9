/*
 * Produces GetChatsWithFailedMessagesUseCase objects for Dagger from a single ChatRepository
 * provider. get() resolves that provider and passes the repository to newInstance, which returns a
 * new use case on every call.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatsWithFailedMessagesUseCase_Factory implements Factory<GetChatsWithFailedMessagesUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetChatsWithFailedMessagesUseCase_Factory(
      Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetChatsWithFailedMessagesUseCase get() {
    // The repository is fetched at call time, not in the constructor, so the factory can be
    // created before a repository can be supplied.
    return newInstance(chatRepositoryProvider.get());
  }

  public static GetChatsWithFailedMessagesUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new GetChatsWithFailedMessagesUseCase_Factory(chatRepositoryProvider);
  }

  public static GetChatsWithFailedMessagesUseCase newInstance(ChatRepository chatRepository) {
    return new GetChatsWithFailedMessagesUseCase(chatRepository);
  }
}
