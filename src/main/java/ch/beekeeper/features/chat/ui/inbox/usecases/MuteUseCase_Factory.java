/*
 * Produces MuteUseCase objects for Dagger by resolving its ChatRepository provider on each get()
 * and passing the repository to newInstance.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MuteUseCase_Factory implements Factory<MuteUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public MuteUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public MuteUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static MuteUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new MuteUseCase_Factory(chatRepositoryProvider);
  }

  /**
   * Builds a use case straight from a repository, without a provider. get() ends here too, so each
   * call yields a new MuteUseCase.
   */
  public static MuteUseCase newInstance(ChatRepository chatRepository) {
    return new MuteUseCase(chatRepository);
  }
}
