/*
 * Supplies ChatBootstrappingUseCase instances to Dagger by resolving a ChatRepository from its
 * provider and handing it to the constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatBootstrappingUseCase_Factory implements Factory<ChatBootstrappingUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public ChatBootstrappingUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ChatBootstrappingUseCase get() {
    // The repository is resolved only here, at request time, not when the factory is built. Every
    // call returns a new use case.
    return newInstance(chatRepositoryProvider.get());
  }

  public static ChatBootstrappingUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new ChatBootstrappingUseCase_Factory(chatRepositoryProvider);
  }

  public static ChatBootstrappingUseCase newInstance(ChatRepository chatRepository) {
    return new ChatBootstrappingUseCase(chatRepository);
  }
}
