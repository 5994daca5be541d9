/*
 * Dagger factory for SendMessageUseCase, which has seven dependencies: the chat repository,
 * TrackingHelper, the sending service starter, chat analytics, a SchedulerProvider,
 * GetNextMessageParametersUseCase and a Clock. The constructor and create() only store the
 * providers. get() resolves all seven at call time and passes them by position to newInstance,
 * which forwards them to the use case constructor in the same order.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.features.chat.services.sending.MessageSendingService;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * TrackingHelper has its own factory in this package, taking a chat repository and a file
   * repository.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<MessageSendingService.Starter> messageSendingServiceStarterProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  /**
   * Unlike the other fields, this one is named schedulerProvider although it holds a Provider of
   * SchedulerProvider. get() calls .get() on it to obtain the scheduler source.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetNextMessageParametersUseCase> getNextMessageParametersUseCaseProvider;

  private final Provider<Clock> clockProvider;

  public SendMessageUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<MessageSendingService.Starter> messageSendingServiceStarterProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<GetNextMessageParametersUseCase> getNextMessageParametersUseCaseProvider,
      Provider<Clock> clockProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.messageSendingServiceStarterProvider = messageSendingServiceStarterProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.getNextMessageParametersUseCaseProvider = getNextMessageParametersUseCaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SendMessageUseCase get() {
    // The argument order must follow newInstance exactly. Every type here is distinct, so a wrong
    // order fails to compile.
    return newInstance(chatRepositoryProvider.get(), trackingHelperProvider.get(), messageSendingServiceStarterProvider.get(), chatAnalyticsProvider.get(), schedulerProvider.get(), getNextMessageParametersUseCaseProvider.get(), clockProvider.get());
  }

  public static SendMessageUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<MessageSendingService.Starter> messageSendingServiceStarterProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<GetNextMessageParametersUseCase> getNextMessageParametersUseCaseProvider,
      Provider<Clock> clockProvider) {
    return new SendMessageUseCase_Factory(chatRepositoryProvider, trackingHelperProvider, messageSendingServiceStarterProvider, chatAnalyticsProvider, schedulerProvider, getNextMessageParametersUseCaseProvider, clockProvider);
  }

  /**
   * Builds the use case from seven ready collaborators without going through providers.
   */
  public static SendMessageUseCase newInstance(ChatRepository chatRepository,
      TrackingHelper trackingHelper, MessageSendingService.Starter messageSendingServiceStarter,
      ChatAnalytics chatAnalytics, SchedulerProvider schedulerProvider,
      GetNextMessageParametersUseCase getNextMessageParametersUseCase, Clock clock) {
    return new SendMessageUseCase(chatRepository, trackingHelper, messageSendingServiceStarter, chatAnalytics, schedulerProvider, getNextMessageParametersUseCase, clock);
  }
}
