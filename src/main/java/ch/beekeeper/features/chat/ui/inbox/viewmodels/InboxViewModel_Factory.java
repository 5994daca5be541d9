/*
 * Produces InboxViewModel instances for Dagger in the same way ArchiveViewModel_Factory produces
 * ArchiveViewModel, with the same eleven dependency types in the same order. Providers for the
 * Application, a ChatRepository, user preferences, seven use cases and a scheduler provider are
 * kept untouched until get(). get() then resolves each once, left to right, and forwards the
 * values to newInstance, which calls the InboxViewModel constructor. The factory holds no state
 * beyond these providers, and every get() returns a new view model.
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

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * The four inbox action use cases each take a ChatRepository in their own factories. Whether the
   * repository here is the same object depends on the providers passed in.
   */
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * UpdateInboxIfNeededUseCase is built from a ChatRepository and an XMPPConnectionMonitor in its
   * own factory. Here only its provider is stored.
   */
  private final Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

  private final Provider<GroupChatLookupUseCase> groupChatLookupUseCaseProvider;

  private final Provider<ArchiveUseCase> archiveUseCaseProvider;

  private final Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  private final Provider<MuteUseCase> muteUseCaseProvider;

  private final Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider;

  /**
   * Holds a Provider of SchedulerProvider. One get() on it yields the SchedulerProvider handed to
   * the view model.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the eleven providers without calling them. Construction is cheap and independent of
   * whether the dependencies can be produced yet.
   */
  public InboxViewModel_Factory(Provider<Application> applicationProvider,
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
  public InboxViewModel get() {
    // Resolves the eleven providers in the order the arguments are written. A failure in any
    // lookup propagates and no InboxViewModel is created. Otherwise a new one is returned, since
    // newInstance always calls the constructor.
    return newInstance(applicationProvider.get(), chatRepositoryProvider.get(), updateInboxIfNeededUseCaseProvider.get(), preferencesProvider.get(), simpleProfileLookupUseCaseProvider.get(), groupChatLookupUseCaseProvider.get(), archiveUseCaseProvider.get(), markAsReadUseCaseProvider.get(), muteUseCaseProvider.get(), getChatsWithFailedMessagesUseCaseProvider.get(), schedulerProvider.get());
  }

  /**
   * Static alternative to the constructor taking the same eleven providers in the same order;
   * nothing is resolved here.
   */
  public static InboxViewModel_Factory create(Provider<Application> applicationProvider,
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
    return new InboxViewModel_Factory(applicationProvider, chatRepositoryProvider, updateInboxIfNeededUseCaseProvider, preferencesProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, archiveUseCaseProvider, markAsReadUseCaseProvider, muteUseCaseProvider, getChatsWithFailedMessagesUseCaseProvider, schedulerProvider);
  }

  /**
   * Lets callers build the view model from ready instances without any provider. Arguments are
   * matched by position, so this signature, the call in get() and the InboxViewModel constructor
   * must keep the same order.
   */
  public static InboxViewModel newInstance(Application application,
      ChatRepository chatRepository, UpdateInboxIfNeededUseCase updateInboxIfNeededUseCase,
      UserPreferences preferences, SimpleProfileLookupUseCase simpleProfileLookupUseCase,
      GroupChatLookupUseCase groupChatLookupUseCase, ArchiveUseCase archiveUseCase,
      MarkAsReadUseCase markAsReadUseCase, MuteUseCase muteUseCase,
      GetChatsWithFailedMessagesUseCase getChatsWithFailedMessagesUseCase,
      SchedulerProvider schedulerProvider) {
    return new InboxViewModel(application, chatRepository, updateInboxIfNeededUseCase, preferences, simpleProfileLookupUseCase, groupChatLookupUseCase, archiveUseCase, markAsReadUseCase, muteUseCase, getChatsWithFailedMessagesUseCase, schedulerProvider);
  }
}
