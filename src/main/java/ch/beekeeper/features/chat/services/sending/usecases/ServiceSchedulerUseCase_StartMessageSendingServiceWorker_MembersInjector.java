/*
 * Gives an existing ServiceSchedulerUseCase.StartMessageSendingServiceWorker its
 * MessageSendingService.Starter, reading the starter from the stored Provider when injectMembers
 * runs and assigning it to the worker's serviceStarter field.
 */
package ch.beekeeper.features.chat.services.sending.usecases;

import ch.beekeeper.features.chat.services.sending.MessageSendingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceSchedulerUseCase_StartMessageSendingServiceWorker_MembersInjector implements MembersInjector<ServiceSchedulerUseCase.StartMessageSendingServiceWorker> {
  private final Provider<MessageSendingService.Starter> serviceStarterProvider;

  public ServiceSchedulerUseCase_StartMessageSendingServiceWorker_MembersInjector(
      Provider<MessageSendingService.Starter> serviceStarterProvider) {
    this.serviceStarterProvider = serviceStarterProvider;
  }

  public static MembersInjector<ServiceSchedulerUseCase.StartMessageSendingServiceWorker> create(
      Provider<MessageSendingService.Starter> serviceStarterProvider) {
    return new ServiceSchedulerUseCase_StartMessageSendingServiceWorker_MembersInjector(serviceStarterProvider);
  }

  @Override
  public void injectMembers(
      ServiceSchedulerUseCase.StartMessageSendingServiceWorker instance) {
    // The provider is read on each call, so every injected worker gets whatever starter the
    // provider hands out at that moment.
    injectServiceStarter(instance, serviceStarterProvider.get());
  }

  /**
   * Writes the nested class's field directly, so that field must stay visible from this package
   * for the assignment to compile.
   */
  public static void injectServiceStarter(
      ServiceSchedulerUseCase.StartMessageSendingServiceWorker instance,
      MessageSendingService.Starter serviceStarter) {
    instance.serviceStarter = serviceStarter;
  }
}
