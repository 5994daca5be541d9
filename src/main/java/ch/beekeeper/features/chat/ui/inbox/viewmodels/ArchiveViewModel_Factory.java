/*
 * Produces ArchiveViewModel instances for Dagger from eleven providers: the Android Application, a
 * ChatRepository, user preferences, a scheduler provider, and seven use cases covering inbox
 * updates, profile and group chat lookups, archiving, marking as read, muting and chats with
 * failed messages. The constructor and create only keep the providers. get() resolves all eleven
 * in parameter order and passes them to newInstance, which calls the ArchiveViewModel constructor.
 * The field list, parameter lists and call order match InboxViewModel_Factory type for type, so
 * both view models receive the same kinds of dependencies.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkAsReadUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchiveViewModel_Factory implements Factory<ArchiveViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * ArchiveUseCase, MarkAsReadUseCase, MuteUseCase and GetChatsWithFailedMessagesUseCase each take
   * a ChatRepository in their own factories. Whether they share the instance given here depends on
   * how these providers are wired.
   */
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

  private final Provider<GroupChatLookupUseCase> groupChatLookupUseCaseProvider;

  /**
   * This is the same use case type that ArchiveUseCase_Factory builds from a ChatRepository and
   * ChatAnalytics. Here only its provider is held, and it is resolved on each get().
   */
  private final Provider<ArchiveUseCase> archiveUseCaseProvider;

  private final Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  private final Provider<MuteUseCase> muteUseCaseProvider;

  private final Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider;

  /**
   * Holds a Provider of SchedulerProvider. get() unwraps one level so the view model receives the
   * SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only assigns fields; no provider is called. Building the factory therefore triggers no
   * dependency creation.
   */
  public ArchiveViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider,
      Provider<GroupChatLookupUseCase> groupChatLookupUseCaseProvider,
      Provider<ArchiveUseCase> archiveUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      Provider<MuteUseCase> muteUseCaseProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.updateInboxIfNeededUseCaseProvider = updateInboxIfNeededUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.groupChatLookupUseCaseProvider = groupChatLookupUseCaseProvider;
    this.archiveUseCaseProvider = archiveUseCaseProvider;
    this.markAsReadUseCaseProvider = markAsReadUseCaseProvider;
    this.muteUseCaseProvider = muteUseCaseProvider;
    this.getChatsWithFailedMessagesUseCaseProvider = getChatsWithFailedMessagesUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ArchiveViewModel get() {
    // Performs eleven provider lookups in argument order. If any one throws, the exception escapes
    // and the values already resolved are dropped. Each successful call creates a new view model,
    // because newInstance always uses new.
    return newInstance(applicationProvider.get(), chatRepositoryProvider.get(), updateInboxIfNeededUseCaseProvider.get(), preferencesProvider.get(), simpleProfileLookupUseCaseProvider.get(), groupChatLookupUseCaseProvider.get(), archiveUseCaseProvider.get(), markAsReadUseCaseProvider.get(), muteUseCaseProvider.get(), getChatsWithFailedMessagesUseCaseProvider.get(), schedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor with the identical eleven parameters. It returns a
   * factory that has not resolved anything yet.
   */
  public static ArchiveViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider,
      Provider<GroupChatLookupUseCase> groupChatLookupUseCaseProvider,
      Provider<ArchiveUseCase> archiveUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      Provider<MuteUseCase> muteUseCaseProvider,
      Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ArchiveViewModel_Factory(applicationProvider, chatRepositoryProvider, updateInboxIfNeededUseCaseProvider, preferencesProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, archiveUseCaseProvider, markAsReadUseCaseProvider, muteUseCaseProvider, getChatsWithFailedMessagesUseCaseProvider, schedulerProvider);
  }

  /**
   * get() passes arguments by position, so this signature, the call in get() and the
   * ArchiveViewModel constructor must list the eleven dependencies in the same order.
   */
  public static ArchiveViewModel newInstance(Application application,
      ChatRepository chatRepository, UpdateInboxIfNeededUseCase updateInboxIfNeededUseCase,
      UserPreferences preferences, SimpleProfileLookupUseCase simpleProfileLookupUseCase,
      GroupChatLookupUseCase groupChatLookupUseCase, ArchiveUseCase archiveUseCase,
      MarkAsReadUseCase markAsReadUseCase, MuteUseCase muteUseCase,
      GetChatsWithFailedMessagesUseCase getChatsWithFailedMessagesUseCase,
      SchedulerProvider schedulerProvider) {
    return new ArchiveViewModel(application, chatRepository, updateInboxIfNeededUseCase, preferences, simpleProfileLookupUseCase, groupChatLookupUseCase, archiveUseCase, markAsReadUseCase, muteUseCase, getChatsWithFailedMessagesUseCase, schedulerProvider);
  }
}
