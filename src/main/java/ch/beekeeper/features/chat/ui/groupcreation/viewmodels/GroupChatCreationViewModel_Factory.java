/*
 * Supplies GroupChatCreationViewModel instances for Dagger from seven providers: the Android
 * Application, user preferences, a profile repository, a CreateGroupChatUseCase, a file upload use
 * case, a simple profile lookup use case and a scheduler provider. They are stored when the
 * factory is built and resolved only when get() runs. get() pulls one value from each and passes
 * them, in the same order, to newInstance, which invokes the view model constructor. No view model
 * is kept, so every get() returns a new one.
 */
package ch.beekeeper.features.chat.ui.groupcreation.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupChatCreationViewModel_Factory implements Factory<GroupChatCreationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The use case arrives as a Provider rather than an instance, so it is requested only when get()
   * runs, not when the factory is constructed.
   */
  private final Provider<CreateGroupChatUseCase> createGroupChatUseCaseProvider;

  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

  /**
   * Despite its name, this field holds a Provider of SchedulerProvider. get() calls get() on it
   * once to obtain the SchedulerProvider that the view model receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only assigns the seven fields and resolves none of them. This lets the factory exist before
   * any dependency can be produced.
   */
  public GroupChatCreationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CreateGroupChatUseCase> createGroupChatUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.createGroupChatUseCaseProvider = createGroupChatUseCaseProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GroupChatCreationViewModel get() {
    // Performs seven provider lookups per call, left to right in parameter order. The result is
    // always a new view model, because newInstance always calls the constructor.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), profileRepositoryProvider.get(), createGroupChatUseCaseProvider.get(), fileUploadUseCaseProvider.get(), simpleProfileLookupUseCaseProvider.get(), schedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor that callers can use instead of new; it resolves
   * nothing.
   */
  public static GroupChatCreationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CreateGroupChatUseCase> createGroupChatUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new GroupChatCreationViewModel_Factory(applicationProvider, preferencesProvider, profileRepositoryProvider, createGroupChatUseCaseProvider, fileUploadUseCaseProvider, simpleProfileLookupUseCaseProvider, schedulerProvider);
  }

  /**
   * Usable directly with ready-made dependencies to bypass providers. get() passes arguments by
   * position, so reordering these parameters requires reordering the call in get() as well.
   */
  public static GroupChatCreationViewModel newInstance(Application application,
      UserPreferences preferences, ProfileRepository profileRepository,
      CreateGroupChatUseCase createGroupChatUseCase, FileUploadUseCase fileUploadUseCase,
      SimpleProfileLookupUseCase simpleProfileLookupUseCase, SchedulerProvider schedulerProvider) {
    return new GroupChatCreationViewModel(application, preferences, profileRepository, createGroupChatUseCase, fileUploadUseCase, simpleProfileLookupUseCase, schedulerProvider);
  }
}
