/*
 * Builds ChatDetailsViewModel from twenty dependencies: the Android Application, a ChatRepository,
 * UserPreferences and seventeen use cases covering chat details, members, muting, archiving, file
 * upload, profile lookup and tracking. The constructor or create stores one Provider per
 * dependency and reads none of them. Each get call reads every Provider once, in parameter order,
 * and passes the results to newInstance, which calls the ChatDetailsViewModel constructor, so
 * every call gives a new view model. Several of these use cases, such as ArchiveChatUseCase and
 * MuteChatUseCase, come from factories of the same shape that take their own ChatRepository.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.AddChatMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatMembersUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetAndFetchChatStateUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMemberMenuOptionsUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMutingOptionsUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.LeaveChatConfirmationUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.MuteChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.TrackChatInfoWindowOpenedUseCase;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so an instance can itself be passed
 * wherever a Provider of ChatDetailsViewModel is expected.
 */
public final class ChatDetailsViewModel_Factory implements Factory<ChatDetailsViewModel> {
  /**
   * Typed as android.app.Application, so only the application object, never an Activity, can be
   * supplied here.
   */
  private final Provider<Application> applicationProvider;

  /**
   * The repository also reaches the view model indirectly, because ArchiveChatUseCase,
   * MuteChatUseCase and GetAndFetchChatStateUseCase are each built around a ChatRepository.
   * Whether those objects are the same as this one depends on the Provider's scope.
   */
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ObserveGroupChatUseCase> observeGroupChatUseCaseProvider;

  private final Provider<FetchGroupChatUseCase> fetchGroupChatUseCaseProvider;

  /**
   * Its factory, shown in this document, takes only a ChatRepository.
   */
  private final Provider<GetAndFetchChatStateUseCase> getAndFetchChatStateUseCaseProvider;

  private final Provider<GetMutingOptionsUseCase> getMutingOptionsUseCaseProvider;

  /**
   * MuteChatUseCase, per its factory, wraps only a ChatRepository.
   */
  private final Provider<MuteChatUseCase> muteChatUseCaseProvider;

  /**
   * ArchiveChatUseCase, as its factory builds it, needs both a ChatRepository and a ChatAnalytics.
   */
  private final Provider<ArchiveChatUseCase> archiveChatUseCaseProvider;

  /**
   * FileUploadUseCase comes from the sdk's files domain rather than the chat feature, as its
   * import shows.
   */
  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<EditGroupChatUseCase> editGroupChatUseCaseProvider;

  /**
   * SimpleProfileLookupUseCase likewise comes from the sdk's profiles domain.
   */
  private final Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

  private final Provider<FetchGroupChatMembersUseCase> fetchGroupChatMembersUseCaseProvider;

  /**
   * GetMemberMenuOptionsUseCase has no dependencies, and its factory is one shared instance, yet
   * each get still returns a new use case.
   */
  private final Provider<GetMemberMenuOptionsUseCase> getMemberMenuOptionsUseCaseProvider;

  private final Provider<EditGroupChatMemberUseCase> editGroupChatMemberUseCaseProvider;

  private final Provider<AddChatMemberUseCase> addChatMemberUseCaseProvider;

  private final Provider<RemoveMemberUseCase> removeMemberUseCaseProvider;

  private final Provider<LeaveChatConfirmationUseCase> leaveChatConfirmationUseCaseProvider;

  /**
   * RemovedFromChatUseCase is imported from the chat screen's use-case package, not from
   * chatdetails.
   */
  private final Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider;

  /**
   * Last in every parameter list; the use case it yields wraps a TrackingHelper and a
   * ChatAnalytics.
   */
  private final Provider<TrackChatInfoWindowOpenedUseCase> trackChatInfoWindowOpenedUseCaseProvider;

  /**
   * The order of these twenty parameters decides which field each Provider lands in, and create
   * takes the same list in the same order.
   */
  public ChatDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ObserveGroupChatUseCase> observeGroupChatUseCaseProvider,
      Provider<FetchGroupChatUseCase> fetchGroupChatUseCaseProvider,
      Provider<GetAndFetchChatStateUseCase> getAndFetchChatStateUseCaseProvider,
      Provider<GetMutingOptionsUseCase> getMutingOptionsUseCaseProvider,
      Provider<MuteChatUseCase> muteChatUseCaseProvider,
      Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<EditGroupChatUseCase> editGroupChatUseCaseProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider,
      Provider<FetchGroupChatMembersUseCase> fetchGroupChatMembersUseCaseProvider,
      Provider<GetMemberMenuOptionsUseCase> getMemberMenuOptionsUseCaseProvider,
      Provider<EditGroupChatMemberUseCase> editGroupChatMemberUseCaseProvider,
      Provider<AddChatMemberUseCase> addChatMemberUseCaseProvider,
      Provider<RemoveMemberUseCase> removeMemberUseCaseProvider,
      Provider<LeaveChatConfirmationUseCase> leaveChatConfirmationUseCaseProvider,
      Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      Provider<TrackChatInfoWindowOpenedUseCase> trackChatInfoWindowOpenedUseCaseProvider) {
    // Only stores references; no Provider is read until get, so building the factory creates no
    // dependencies.
    this.applicationProvider = applicationProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.observeGroupChatUseCaseProvider = observeGroupChatUseCaseProvider;
    this.fetchGroupChatUseCaseProvider = fetchGroupChatUseCaseProvider;
    this.getAndFetchChatStateUseCaseProvider = getAndFetchChatStateUseCaseProvider;
    this.getMutingOptionsUseCaseProvider = getMutingOptionsUseCaseProvider;
    this.muteChatUseCaseProvider = muteChatUseCaseProvider;
    this.archiveChatUseCaseProvider = archiveChatUseCaseProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.editGroupChatUseCaseProvider = editGroupChatUseCaseProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.fetchGroupChatMembersUseCaseProvider = fetchGroupChatMembersUseCaseProvider;
    this.getMemberMenuOptionsUseCaseProvider = getMemberMenuOptionsUseCaseProvider;
    this.editGroupChatMemberUseCaseProvider = editGroupChatMemberUseCaseProvider;
    this.addChatMemberUseCaseProvider = addChatMemberUseCaseProvider;
    this.removeMemberUseCaseProvider = removeMemberUseCaseProvider;
    this.leaveChatConfirmationUseCaseProvider = leaveChatConfirmationUseCaseProvider;
    this.removedFromChatUseCaseProvider = removedFromChatUseCaseProvider;
    this.trackChatInfoWindowOpenedUseCaseProvider = trackChatInfoWindowOpenedUseCaseProvider;
  }

  /**
   * Returns a new ChatDetailsViewModel each time. Calling get twice also asks every Provider
   * twice, so any Provider that builds fresh objects rebuilds its dependency too.
   */
  @Override
  public ChatDetailsViewModel get() {
    // Java evaluates these arguments left to right, so Providers are read in declaration order,
    // from applicationProvider to trackChatInfoWindowOpenedUseCaseProvider. If one of them throws,
    // construction stops and the later ones are never read.
    return newInstance(applicationProvider.get(), chatRepositoryProvider.get(), preferencesProvider.get(), observeGroupChatUseCaseProvider.get(), fetchGroupChatUseCaseProvider.get(), getAndFetchChatStateUseCaseProvider.get(), getMutingOptionsUseCaseProvider.get(), muteChatUseCaseProvider.get(), archiveChatUseCaseProvider.get(), fileUploadUseCaseProvider.get(), editGroupChatUseCaseProvider.get(), simpleProfileLookupUseCaseProvider.get(), fetchGroupChatMembersUseCaseProvider.get(), getMemberMenuOptionsUseCaseProvider.get(), editGroupChatMemberUseCaseProvider.get(), addChatMemberUseCaseProvider.get(), removeMemberUseCaseProvider.get(), leaveChatConfirmationUseCaseProvider.get(), removedFromChatUseCaseProvider.get(), trackChatInfoWindowOpenedUseCaseProvider.get());
  }

  /**
   * A static way to build the factory; it only forwards to the constructor and adds no caching, so
   * two calls give two independent factories.
   */
  public static ChatDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ObserveGroupChatUseCase> observeGroupChatUseCaseProvider,
      Provider<FetchGroupChatUseCase> fetchGroupChatUseCaseProvider,
      Provider<GetAndFetchChatStateUseCase> getAndFetchChatStateUseCaseProvider,
      Provider<GetMutingOptionsUseCase> getMutingOptionsUseCaseProvider,
      Provider<MuteChatUseCase> muteChatUseCaseProvider,
      Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<EditGroupChatUseCase> editGroupChatUseCaseProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider,
      Provider<FetchGroupChatMembersUseCase> fetchGroupChatMembersUseCaseProvider,
      Provider<GetMemberMenuOptionsUseCase> getMemberMenuOptionsUseCaseProvider,
      Provider<EditGroupChatMemberUseCase> editGroupChatMemberUseCaseProvider,
      Provider<AddChatMemberUseCase> addChatMemberUseCaseProvider,
      Provider<RemoveMemberUseCase> removeMemberUseCaseProvider,
      Provider<LeaveChatConfirmationUseCase> leaveChatConfirmationUseCaseProvider,
      Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      Provider<TrackChatInfoWindowOpenedUseCase> trackChatInfoWindowOpenedUseCaseProvider) {
    // The argument order here must match the constructor. Each parameter has a distinct type, so
    // swapping two entries fails the type check unless one type is assignable to the other.
    return new ChatDetailsViewModel_Factory(applicationProvider, chatRepositoryProvider, preferencesProvider, observeGroupChatUseCaseProvider, fetchGroupChatUseCaseProvider, getAndFetchChatStateUseCaseProvider, getMutingOptionsUseCaseProvider, muteChatUseCaseProvider, archiveChatUseCaseProvider, fileUploadUseCaseProvider, editGroupChatUseCaseProvider, simpleProfileLookupUseCaseProvider, fetchGroupChatMembersUseCaseProvider, getMemberMenuOptionsUseCaseProvider, editGroupChatMemberUseCaseProvider, addChatMemberUseCaseProvider, removeMemberUseCaseProvider, leaveChatConfirmationUseCaseProvider, removedFromChatUseCaseProvider, trackChatInfoWindowOpenedUseCaseProvider);
  }

  /**
   * Takes ready objects instead of Providers, so a caller holding all twenty dependencies can
   * build the view model without any Provider.
   */
  public static ChatDetailsViewModel newInstance(Application application,
      ChatRepository chatRepository, UserPreferences preferences,
      ObserveGroupChatUseCase observeGroupChatUseCase,
      FetchGroupChatUseCase fetchGroupChatUseCase,
      GetAndFetchChatStateUseCase getAndFetchChatStateUseCase,
      GetMutingOptionsUseCase getMutingOptionsUseCase, MuteChatUseCase muteChatUseCase,
      ArchiveChatUseCase archiveChatUseCase, FileUploadUseCase fileUploadUseCase,
      EditGroupChatUseCase editGroupChatUseCase,
      SimpleProfileLookupUseCase simpleProfileLookupUseCase,
      FetchGroupChatMembersUseCase fetchGroupChatMembersUseCase,
      GetMemberMenuOptionsUseCase getMemberMenuOptionsUseCase,
      EditGroupChatMemberUseCase editGroupChatMemberUseCase,
      AddChatMemberUseCase addChatMemberUseCase, RemoveMemberUseCase removeMemberUseCase,
      LeaveChatConfirmationUseCase leaveChatConfirmationUseCase,
      RemovedFromChatUseCase removedFromChatUseCase,
      TrackChatInfoWindowOpenedUseCase trackChatInfoWindowOpenedUseCase) {
    // Passes the twenty arguments unchanged and in order to the ChatDetailsViewModel constructor;
    // this method checks none of them, not even for null.
    return new ChatDetailsViewModel(application, chatRepository, preferences, observeGroupChatUseCase, fetchGroupChatUseCase, getAndFetchChatStateUseCase, getMutingOptionsUseCase, muteChatUseCase, archiveChatUseCase, fileUploadUseCase, editGroupChatUseCase, simpleProfileLookupUseCase, fetchGroupChatMembersUseCase, getMemberMenuOptionsUseCase, editGroupChatMemberUseCase, addChatMemberUseCase, removeMemberUseCase, leaveChatConfirmationUseCase, removedFromChatUseCase, trackChatInfoWindowOpenedUseCase);
  }
}
