/*
 * Builds MuteChatUseCase objects around a ChatRepository, taking the repository from the stored
 * Provider once per get call. create wraps a Provider, and newInstance bypasses it.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MuteChatUseCase_Factory implements Factory<MuteChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public MuteChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public MuteChatUseCase get() {
    // The Provider is read here and not in the constructor, so its value is resolved only when
    // someone asks for a use case.
    return newInstance(chatRepositoryProvider.get());
  }

  public static MuteChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new MuteChatUseCase_Factory(chatRepositoryProvider);
  }

  public static MuteChatUseCase newInstance(ChatRepository chatRepository) {
    return new MuteChatUseCase(chatRepository);
  }
}
