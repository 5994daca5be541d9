/*
 * Dagger factory for SendFileMessagesUseCase. It stores a SendMessageUseCase provider and resolves
 * it on each get(), so each file batch use case is wired to whatever send use case the provider
 * returns at that moment.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendFileMessagesUseCase_Factory implements Factory<SendFileMessagesUseCase> {
  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  public SendFileMessagesUseCase_Factory(Provider<SendMessageUseCase> sendMessageUseCaseProvider) {
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
  }

  @Override
  public SendFileMessagesUseCase get() {
    return newInstance(sendMessageUseCaseProvider.get());
  }

  public static SendFileMessagesUseCase_Factory create(
      Provider<SendMessageUseCase> sendMessageUseCaseProvider) {
    return new SendFileMessagesUseCase_Factory(sendMessageUseCaseProvider);
  }

  /**
   * Direct constructor call, shared by get().
   */
  public static SendFileMessagesUseCase newInstance(SendMessageUseCase sendMessageUseCase) {
    return new SendFileMessagesUseCase(sendMessageUseCase);
  }
}
