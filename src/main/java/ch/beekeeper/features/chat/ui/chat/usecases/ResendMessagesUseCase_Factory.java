/*
 * Builds ResendMessagesUseCase objects from three dependencies: a ChatRepository, the nested
 * Starter type of MessageSendingService, and a Clock. Each is held behind its own provider and
 * resolved only when get runs. newInstance then passes them to the constructor in that order.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.features.chat.services.sending.MessageSendingService;
import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendMessagesUseCase_Factory implements Factory<ResendMessagesUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Provides MessageSendingService.Starter, the nested type the use case receives as its
   * serviceStarter argument.
   */
  private final Provider<MessageSendingService.Starter> serviceStarterProvider;

  private final Provider<Clock> clockProvider;

  public ResendMessagesUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<MessageSendingService.Starter> serviceStarterProvider, Provider<Clock> clockProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.serviceStarterProvider = serviceStarterProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ResendMessagesUseCase get() {
    // The repository, starter and clock are resolved again on every call, and each call returns a
    // new use case.
    return newInstance(chatRepositoryProvider.get(), serviceStarterProvider.get(), clockProvider.get());
  }

  public static ResendMessagesUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider, Provider<MessageSendingService.Starter> serviceStarterProvider,
      Provider<Clock> clockProvider) {
    return new ResendMessagesUseCase_Factory(chatRepositoryProvider, serviceStarterProvider, clockProvider);
  }

  public static ResendMessagesUseCase newInstance(ChatRepository chatRepository, MessageSendingService.Starter serviceStarter,
      Clock clock) {
    return new ResendMessagesUseCase(chatRepository, serviceStarter, clock);
  }
}
