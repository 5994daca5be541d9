/*
 * Builds GetAndFetchChatStateUseCase objects, each wrapping a ChatRepository that is taken from
 * the stored Provider only when get runs.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAndFetchChatStateUseCase_Factory implements Factory<GetAndFetchChatStateUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetAndFetchChatStateUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetAndFetchChatStateUseCase get() {
    // Gives a new use case on every call; whether the repository is shared between calls depends
    // on how that Provider is scoped.
    return newInstance(chatRepositoryProvider.get());
  }

  public static GetAndFetchChatStateUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new GetAndFetchChatStateUseCase_Factory(chatRepositoryProvider);
  }

  /**
   * The static entry point for a caller that already holds a repository.
   */
  public static GetAndFetchChatStateUseCase newInstance(ChatRepository chatRepository) {
    return new GetAndFetchChatStateUseCase(chatRepository);
  }
}
