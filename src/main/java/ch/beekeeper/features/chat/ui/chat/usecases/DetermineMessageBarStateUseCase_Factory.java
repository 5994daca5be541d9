/*
 * Yields DetermineMessageBarStateUseCase instances by resolving a ChatRepository through its
 * provider and constructing the use case with it.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetermineMessageBarStateUseCase_Factory implements Factory<DetermineMessageBarStateUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public DetermineMessageBarStateUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public DetermineMessageBarStateUseCase get() {
    // Delegates to newInstance so that the static path and the injected path build the use case
    // the same way. Each call requests a fresh repository from the provider and makes a new
    // object.
    return newInstance(chatRepositoryProvider.get());
  }

  public static DetermineMessageBarStateUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new DetermineMessageBarStateUseCase_Factory(chatRepositoryProvider);
  }

  public static DetermineMessageBarStateUseCase newInstance(ChatRepository chatRepository) {
    return new DetermineMessageBarStateUseCase(chatRepository);
  }
}
