/*
 * Dagger factory for FetchGroupChatUseCase. A ChatRepository provider is stored at construction
 * and read only inside get(), which returns a new use case each time. newInstance skips the
 * provider for callers that already hold a repository.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchGroupChatUseCase_Factory implements Factory<FetchGroupChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public FetchGroupChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public FetchGroupChatUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  /**
   * Each call returns a new factory; nothing here is cached.
   */
  public static FetchGroupChatUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new FetchGroupChatUseCase_Factory(chatRepositoryProvider);
  }

  public static FetchGroupChatUseCase newInstance(ChatRepository chatRepository) {
    return new FetchGroupChatUseCase(chatRepository);
  }
}
