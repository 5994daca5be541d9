/*
 * Assembles ChatMetaLookupUseCase objects from three providers: a group chat lookup use case, a
 * profile repository and a scheduler provider. The factory keeps the three providers and, on each
 * get, resolves them and passes the results straight to the constructor via newInstance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMetaLookupUseCase_Factory implements Factory<ChatMetaLookupUseCase> {
  private final Provider<GroupChatLookupUseCase> groupChatLookupUseCaseProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * This field is a Provider wrapping the SchedulerProvider dependency, so calling get on it
   * yields the SchedulerProvider, not a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatMetaLookupUseCase_Factory(
      Provider<GroupChatLookupUseCase> groupChatLookupUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.groupChatLookupUseCaseProvider = groupChatLookupUseCaseProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatMetaLookupUseCase get() {
    // Dependencies are resolved in constructor order: group chat lookup first, then profiles, then
    // schedulers. A new use case comes back on every call.
    return newInstance(groupChatLookupUseCaseProvider.get(), profileRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ChatMetaLookupUseCase_Factory create(
      Provider<GroupChatLookupUseCase> groupChatLookupUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatMetaLookupUseCase_Factory(groupChatLookupUseCaseProvider, profileRepositoryProvider, schedulerProvider);
  }

  /**
   * Static, so code already holding the three dependencies can build the use case without wrapping
   * them in providers.
   */
  public static ChatMetaLookupUseCase newInstance(GroupChatLookupUseCase groupChatLookupUseCase,
      ProfileRepository profileRepository, SchedulerProvider schedulerProvider) {
    return new ChatMetaLookupUseCase(groupChatLookupUseCase, profileRepository, schedulerProvider);
  }
}
