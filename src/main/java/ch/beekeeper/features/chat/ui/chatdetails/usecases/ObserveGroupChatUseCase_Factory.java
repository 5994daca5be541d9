/*
 * Dagger factory for ObserveGroupChatUseCase. It stores a ChatRepository provider and reads it on
 * every get(), so each call gives a new use case built from the provider's current repository. The
 * static create and newInstance offer the same wiring.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ObserveGroupChatUseCase_Factory implements Factory<ObserveGroupChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public ObserveGroupChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ObserveGroupChatUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static ObserveGroupChatUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new ObserveGroupChatUseCase_Factory(chatRepositoryProvider);
  }

  public static ObserveGroupChatUseCase newInstance(ChatRepository chatRepository) {
    return new ObserveGroupChatUseCase(chatRepository);
  }
}
