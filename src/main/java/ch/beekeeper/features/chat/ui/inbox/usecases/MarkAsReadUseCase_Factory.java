/*
 * Produces MarkAsReadUseCase objects for Dagger. The stored ChatRepository provider is resolved on
 * each get(), and the result is handed to newInstance, so every call returns a new use case.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAsReadUseCase_Factory implements Factory<MarkAsReadUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public MarkAsReadUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public MarkAsReadUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor; no provider is resolved here.
   */
  public static MarkAsReadUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new MarkAsReadUseCase_Factory(chatRepositoryProvider);
  }

  public static MarkAsReadUseCase newInstance(ChatRepository chatRepository) {
    return new MarkAsReadUseCase(chatRepository);
  }
}
