/*
 * Hands out FetchMessagesUseCase objects, each constructed from the ChatRepository that the held
 * provider returns.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchMessagesUseCase_Factory implements Factory<FetchMessagesUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public FetchMessagesUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public FetchMessagesUseCase get() {
    // The provider is queried again on each call and a new use case is built every time; nothing
    // is cached in this factory.
    return newInstance(chatRepositoryProvider.get());
  }

  public static FetchMessagesUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new FetchMessagesUseCase_Factory(chatRepositoryProvider);
  }

  public static FetchMessagesUseCase newInstance(ChatRepository chatRepository) {
    return new FetchMessagesUseCase(chatRepository);
  }
}
