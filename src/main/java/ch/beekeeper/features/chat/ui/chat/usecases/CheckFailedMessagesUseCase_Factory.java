/*
 * Produces CheckFailedMessagesUseCase instances, each built around the ChatRepository that its
 * provider returns when get is called.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckFailedMessagesUseCase_Factory implements Factory<CheckFailedMessagesUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public CheckFailedMessagesUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public CheckFailedMessagesUseCase get() {
    // Nothing is cached here: two calls yield two distinct use cases, which share a repository
    // only if the provider hands back the same one both times.
    return newInstance(chatRepositoryProvider.get());
  }

  public static CheckFailedMessagesUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new CheckFailedMessagesUseCase_Factory(chatRepositoryProvider);
  }

  public static CheckFailedMessagesUseCase newInstance(ChatRepository chatRepository) {
    return new CheckFailedMessagesUseCase(chatRepository);
  }
}
