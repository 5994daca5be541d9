/*
 * Supplies ProgressBarUseCase instances built from a ChatRepository and a SchedulerProvider. The
 * factory stores one provider for each, resolves both at request time and passes them to the
 * constructor through newInstance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressBarUseCase_Factory implements Factory<ProgressBarUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * This field is a Provider of SchedulerProvider, so get receives the SchedulerProvider itself
   * rather than a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ProgressBarUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProgressBarUseCase get() {
    // A new use case is made on every call, and nothing resolved here is kept between calls.
    return newInstance(chatRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ProgressBarUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ProgressBarUseCase_Factory(chatRepositoryProvider, schedulerProvider);
  }

  public static ProgressBarUseCase newInstance(ChatRepository chatRepository,
      SchedulerProvider schedulerProvider) {
    return new ProgressBarUseCase(chatRepository, schedulerProvider);
  }
}
