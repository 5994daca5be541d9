/*
 * A Dagger factory for GroupConversationCreateViewModel: it holds one provider per constructor
 * argument, and each get() pulls fresh values from the three providers and builds a new view model
 * through newInstance. The static create and newInstance let callers build the factory or the view
 * model without an instance.
 */
package ch.beekeeper.sdk.ui.viewmodels;

import android.app.Application;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupConversationCreateViewModel_Factory implements Factory<GroupConversationCreateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

  public GroupConversationCreateViewModel_Factory(Provider<Application> applicationProvider, Provider<FileUploadUseCase> fileUploadUseCaseProvider, Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.observeFileUploadUseCaseProvider = observeFileUploadUseCaseProvider;
  }

  @Override
  public GroupConversationCreateViewModel get() {
    // Each call asks every provider again, so each call returns a new view model; whether the
    // dependencies are shared depends on the providers' own scopes.
    return newInstance(applicationProvider.get(), fileUploadUseCaseProvider.get(), observeFileUploadUseCaseProvider.get());
  }

  public static GroupConversationCreateViewModel_Factory create(Provider<Application> applicationProvider, Provider<FileUploadUseCase> fileUploadUseCaseProvider, Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider) {
    return new GroupConversationCreateViewModel_Factory(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
  }

  /**
   * Arguments are passed straight to the constructor in its order: application, upload use case,
   * observe use case.
   */
  public static GroupConversationCreateViewModel newInstance(Application application, FileUploadUseCase fileUploadUseCase, ObserveFileUploadUseCase observeFileUploadUseCase) {
    return new GroupConversationCreateViewModel(application, fileUploadUseCase, observeFileUploadUseCase);
  }
}
