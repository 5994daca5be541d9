/*
 * Produces MarkMessagesAsReadUseCase instances for injection, each built around the ChatRepository
 * returned by the stored provider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkMessagesAsReadUseCase_Factory implements Factory<MarkMessagesAsReadUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public MarkMessagesAsReadUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public MarkMessagesAsReadUseCase get() {
    // The provider is asked for a repository on every call and a new use case is constructed each
    // time, so this factory itself shares nothing between calls.
    return newInstance(chatRepositoryProvider.get());
  }

  public static MarkMessagesAsReadUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new MarkMessagesAsReadUseCase_Factory(chatRepositoryProvider);
  }

  public static MarkMessagesAsReadUseCase newInstance(ChatRepository chatRepository) {
    return new MarkMessagesAsReadUseCase(chatRepository);
  }
}
