/*
 * Creates GetOutgoingMessagesUseCase objects, each wired to a ChatRepository taken from the stored
 * Provider whenever get is called.
 */
package ch.beekeeper.features.chat.services.sending.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOutgoingMessagesUseCase_Factory implements Factory<GetOutgoingMessagesUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetOutgoingMessagesUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetOutgoingMessagesUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static GetOutgoingMessagesUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new GetOutgoingMessagesUseCase_Factory(chatRepositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository, and since nothing is cached,
   * every call builds a separate use case.
   */
  public static GetOutgoingMessagesUseCase newInstance(ChatRepository chatRepository) {
    return new GetOutgoingMessagesUseCase(chatRepository);
  }
}
