/*
 * Supplies an existing MessageSendingService with two use cases: the processor of outgoing
 * messages and the service scheduler. injectMembers resolves both Providers at call time,
 * processor first and scheduler second. It passes each result to a static setter that writes the
 * matching field. The providers are fixed at construction and shared by every injection this
 * object performs.
 */
package ch.beekeeper.features.chat.services.sending;

import ch.beekeeper.features.chat.services.sending.usecases.ProcessOutgoingMessagesUseCase;
import ch.beekeeper.features.chat.services.sending.usecases.ServiceSchedulerUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageSendingService_MembersInjector implements MembersInjector<MessageSendingService> {
  private final Provider<ProcessOutgoingMessagesUseCase> processOutgoingMessagesUseCaseProvider;

  private final Provider<ServiceSchedulerUseCase> serviceSchedulerUseCaseProvider;

  public MessageSendingService_MembersInjector(
      Provider<ProcessOutgoingMessagesUseCase> processOutgoingMessagesUseCaseProvider,
      Provider<ServiceSchedulerUseCase> serviceSchedulerUseCaseProvider) {
    this.processOutgoingMessagesUseCaseProvider = processOutgoingMessagesUseCaseProvider;
    this.serviceSchedulerUseCaseProvider = serviceSchedulerUseCaseProvider;
  }

  public static MembersInjector<MessageSendingService> create(
      Provider<ProcessOutgoingMessagesUseCase> processOutgoingMessagesUseCaseProvider,
      Provider<ServiceSchedulerUseCase> serviceSchedulerUseCaseProvider) {
    return new MessageSendingService_MembersInjector(processOutgoingMessagesUseCaseProvider, serviceSchedulerUseCaseProvider);
  }

  /**
   * Providers are resolved here rather than at construction, so a provider that fails only
   * surfaces when an instance is injected.
   */
  @Override
  public void injectMembers(MessageSendingService instance) {
    injectProcessOutgoingMessagesUseCase(instance, processOutgoingMessagesUseCaseProvider.get());
    injectServiceSchedulerUseCase(instance, serviceSchedulerUseCaseProvider.get());
  }

  public static void injectProcessOutgoingMessagesUseCase(MessageSendingService instance,
      ProcessOutgoingMessagesUseCase processOutgoingMessagesUseCase) {
    instance.processOutgoingMessagesUseCase = processOutgoingMessagesUseCase;
  }

  /**
   * No check or copy is made, and the field receives exactly the reference passed in.
   */
  public static void injectServiceSchedulerUseCase(MessageSendingService instance,
      ServiceSchedulerUseCase serviceSchedulerUseCase) {
    instance.serviceSchedulerUseCase = serviceSchedulerUseCase;
  }
}
