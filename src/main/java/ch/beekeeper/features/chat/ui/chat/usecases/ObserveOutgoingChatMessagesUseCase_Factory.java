/*
 * Supplies ObserveOutgoingChatMessagesUseCase objects. It resolves one ChatRepository from the
 * held provider per request and passes it to the use case constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveOutgoingChatMessagesUseCase_Factory implements Factory<ObserveOutgoingChatMessagesUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public ObserveOutgoingChatMessagesUseCase_Factory(
      Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ObserveOutgoingChatMessagesUseCase get() {
    // Goes through newInstance, so the static path and the injected path construct the use case
    // identically. Each call yields a new object.
    return newInstance(chatRepositoryProvider.get());
  }

  public static ObserveOutgoingChatMessagesUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new ObserveOutgoingChatMessagesUseCase_Factory(chatRepositoryProvider);
  }

  public static ObserveOutgoingChatMessagesUseCase newInstance(ChatRepository chatRepository) {
    return new ObserveOutgoingChatMessagesUseCase(chatRepository);
  }
}
