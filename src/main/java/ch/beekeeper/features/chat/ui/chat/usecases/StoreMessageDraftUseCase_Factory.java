/*
 * Dagger factory for StoreMessageDraftUseCase, which needs a chat repository and a
 * SchedulerProvider. The two providers stay unresolved until get() is called. Each get() then
 * pulls one value from each and builds a new use case through newInstance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreMessageDraftUseCase_Factory implements Factory<StoreMessageDraftUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;
  /**
   * A Provider yielding a SchedulerProvider, hence the doubled name.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public StoreMessageDraftUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public StoreMessageDraftUseCase get() {
    // Repository first, scheduler second, matching newInstance.
    return newInstance(chatRepositoryProvider.get(), schedulerProviderProvider.get());
  }

  public static StoreMessageDraftUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new StoreMessageDraftUseCase_Factory(chatRepositoryProvider, schedulerProviderProvider);
  }

  public static StoreMessageDraftUseCase newInstance(ChatRepository chatRepository, SchedulerProvider schedulerProvider) {
    return new StoreMessageDraftUseCase(chatRepository, schedulerProvider);
  }
}
