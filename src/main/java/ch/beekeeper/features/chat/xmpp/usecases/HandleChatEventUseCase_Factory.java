/*
 * Creates HandleChatEventUseCase objects for Dagger: the factory keeps a ChatRepository provider,
 * and get() asks it for a repository and passes that to newInstance, which calls the constructor.
 */
package ch.beekeeper.features.chat.xmpp.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandleChatEventUseCase_Factory implements Factory<HandleChatEventUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public HandleChatEventUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public HandleChatEventUseCase get() {
    // A new provider lookup and a new use case happen on every call, so no instance is cached
    // here.
    return newInstance(chatRepositoryProvider.get());
  }

  public static HandleChatEventUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new HandleChatEventUseCase_Factory(chatRepositoryProvider);
  }

  public static HandleChatEventUseCase newInstance(ChatRepository chatRepository) {
    return new HandleChatEventUseCase(chatRepository);
  }
}
