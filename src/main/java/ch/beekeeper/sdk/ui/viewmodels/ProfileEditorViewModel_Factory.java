/*
 * A Dagger factory for ProfileEditorViewModel: it holds one provider per constructor argument, and
 * each get() pulls fresh values from the three providers and builds a new view model through
 * newInstance. The static create and newInstance let callers build either one without an instance.
 */
package ch.beekeeper.sdk.ui.viewmodels;

import android.app.Application;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileEditorViewModel_Factory implements Factory<ProfileEditorViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

  public ProfileEditorViewModel_Factory(Provider<Application> applicationProvider, Provider<FileUploadUseCase> fileUploadUseCaseProvider, Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.observeFileUploadUseCaseProvider = observeFileUploadUseCaseProvider;
  }

  @Override
  public ProfileEditorViewModel get() {
    // Each call asks every provider again, so each call returns a new view model; whether the
    // dependencies are shared depends on the providers' own scopes.
    return newInstance(applicationProvider.get(), fileUploadUseCaseProvider.get(), observeFileUploadUseCaseProvider.get());
  }

  public static ProfileEditorViewModel_Factory create(Provider<Application> applicationProvider, Provider<FileUploadUseCase> fileUploadUseCaseProvider, Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider) {
    return new ProfileEditorViewModel_Factory(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
  }

  /**
   * Arguments go straight to the constructor in its order: application, upload use case, observe
   * use case.
   */
  public static ProfileEditorViewModel newInstance(Application application, FileUploadUseCase fileUploadUseCase, ObserveFileUploadUseCase observeFileUploadUseCase) {
    return new ProfileEditorViewModel(application, fileUploadUseCase, observeFileUploadUseCase);
  }
}
