/*
 * Creates ProcessOutgoingMessagesUseCase objects from three other use cases: one fetching outgoing
 * messages, one processing a single message and one updating message status. get resolves the
 * three stored Providers in that order and hands the results to newInstance, which invokes the
 * constructor.
 */
package ch.beekeeper.features.chat.services.sending.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessOutgoingMessagesUseCase_Factory implements Factory<ProcessOutgoingMessagesUseCase> {
  private final Provider<GetOutgoingMessagesUseCase> getOutgoingMessagesUseCaseProvider;

  private final Provider<ProcessOutgoingMessageUseCase> processOutgoingMessageUseCaseProvider;

  private final Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

  public ProcessOutgoingMessagesUseCase_Factory(
      Provider<GetOutgoingMessagesUseCase> getOutgoingMessagesUseCaseProvider,
      Provider<ProcessOutgoingMessageUseCase> processOutgoingMessageUseCaseProvider,
      Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider) {
    this.getOutgoingMessagesUseCaseProvider = getOutgoingMessagesUseCaseProvider;
    this.processOutgoingMessageUseCaseProvider = processOutgoingMessageUseCaseProvider;
    this.updateMessageStatusUseCaseProvider = updateMessageStatusUseCaseProvider;
  }

  @Override
  public ProcessOutgoingMessagesUseCase get() {
    // A new use case is returned per call, and whether its three dependencies are shared with
    // other objects depends only on what the providers return.
    return newInstance(getOutgoingMessagesUseCaseProvider.get(), processOutgoingMessageUseCaseProvider.get(), updateMessageStatusUseCaseProvider.get());
  }

  public static ProcessOutgoingMessagesUseCase_Factory create(
      Provider<GetOutgoingMessagesUseCase> getOutgoingMessagesUseCaseProvider,
      Provider<ProcessOutgoingMessageUseCase> processOutgoingMessageUseCaseProvider,
      Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider) {
    return new ProcessOutgoingMessagesUseCase_Factory(getOutgoingMessagesUseCaseProvider, processOutgoingMessageUseCaseProvider, updateMessageStatusUseCaseProvider);
  }

  /**
   * Lets callers that already hold the three use cases build one without providers, for example
   * when assembling the object by hand in a test.
   */
  public static ProcessOutgoingMessagesUseCase newInstance(
      GetOutgoingMessagesUseCase getOutgoingMessagesUseCase,
      ProcessOutgoingMessageUseCase processOutgoingMessageUseCase,
      UpdateMessageStatusUseCase updateMessageStatusUseCase) {
    return new ProcessOutgoingMessagesUseCase(getOutgoingMessagesUseCase, processOutgoingMessageUseCase, updateMessageStatusUseCase);
  }
}
