/*
 * Builds RefetchOwnMessagesUseCase instances for injection from the ChatRepository that the stored
 * provider returns at request time.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefetchOwnMessagesUseCase_Factory implements Factory<RefetchOwnMessagesUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public RefetchOwnMessagesUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public RefetchOwnMessagesUseCase get() {
    // Every call queries the provider again and constructs a separate use case. Any exception
    // thrown by the provider propagates out of get.
    return newInstance(chatRepositoryProvider.get());
  }

  public static RefetchOwnMessagesUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new RefetchOwnMessagesUseCase_Factory(chatRepositoryProvider);
  }

  public static RefetchOwnMessagesUseCase newInstance(ChatRepository chatRepository) {
    return new RefetchOwnMessagesUseCase(chatRepository);
  }
}
