/*
 * Supplies HasUnreadMessagesUseCase objects for injection, each wrapping the ChatRepository
 * obtained from the stored provider when get is called.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasUnreadMessagesUseCase_Factory implements Factory<HasUnreadMessagesUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public HasUnreadMessagesUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public HasUnreadMessagesUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static HasUnreadMessagesUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    // Equivalent to calling the constructor: the provider is only stored, and is not queried until
    // get runs.
    return new HasUnreadMessagesUseCase_Factory(chatRepositoryProvider);
  }

  public static HasUnreadMessagesUseCase newInstance(ChatRepository chatRepository) {
    return new HasUnreadMessagesUseCase(chatRepository);
  }
}
