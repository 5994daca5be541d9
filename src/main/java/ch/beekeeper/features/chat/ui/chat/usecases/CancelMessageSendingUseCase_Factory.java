/*
 * Builds CancelMessageSendingUseCase objects for Dagger. Each time one is requested, it pulls a
 * ChatRepository from the held provider and passes it to the use case's constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelMessageSendingUseCase_Factory implements Factory<CancelMessageSendingUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public CancelMessageSendingUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public CancelMessageSendingUseCase get() {
    // Each call asks the provider again and constructs a fresh use case, so no instance is kept in
    // this factory.
    return newInstance(chatRepositoryProvider.get());
  }

  public static CancelMessageSendingUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new CancelMessageSendingUseCase_Factory(chatRepositoryProvider);
  }

  public static CancelMessageSendingUseCase newInstance(ChatRepository chatRepository) {
    return new CancelMessageSendingUseCase(chatRepository);
  }
}
