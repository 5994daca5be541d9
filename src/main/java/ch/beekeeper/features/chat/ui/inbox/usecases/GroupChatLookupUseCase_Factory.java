/*
 * Dagger factory for GroupChatLookupUseCase: get reads the chat repository and scheduler provider
 * from their providers on each call and hands them to newInstance, which calls the constructor.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupChatLookupUseCase_Factory implements Factory<GroupChatLookupUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Despite its name, this field is a Provider that supplies the SchedulerProvider dependency.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public GroupChatLookupUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GroupChatLookupUseCase get() {
    return newInstance(chatRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static GroupChatLookupUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new GroupChatLookupUseCase_Factory(chatRepositoryProvider, schedulerProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static GroupChatLookupUseCase newInstance(ChatRepository chatRepository,
      SchedulerProvider schedulerProvider) {
    return new GroupChatLookupUseCase(chatRepository, schedulerProvider);
  }
}
