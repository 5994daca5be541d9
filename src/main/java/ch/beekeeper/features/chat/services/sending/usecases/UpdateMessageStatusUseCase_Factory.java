/*
 * Creates UpdateMessageStatusUseCase objects, each built around the ChatRepository that the stored
 * Provider returns when get runs.
 */
package ch.beekeeper.features.chat.services.sending.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateMessageStatusUseCase_Factory implements Factory<UpdateMessageStatusUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public UpdateMessageStatusUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public UpdateMessageStatusUseCase get() {
    // Nothing is cached here, so two get calls yield two distinct use cases even if the provider
    // returns the same repository both times.
    return newInstance(chatRepositoryProvider.get());
  }

  public static UpdateMessageStatusUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new UpdateMessageStatusUseCase_Factory(chatRepositoryProvider);
  }

  public static UpdateMessageStatusUseCase newInstance(ChatRepository chatRepository) {
    return new UpdateMessageStatusUseCase(chatRepository);
  }
}
