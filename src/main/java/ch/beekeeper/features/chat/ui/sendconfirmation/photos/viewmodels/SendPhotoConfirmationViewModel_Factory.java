/*
 * Creates SendPhotoConfirmationViewModel instances for Dagger from four providers: the
 * Application, the photo list use case, the active preview use case and the message length
 * validator.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewmodels;

import android.app.Application;
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases.UpdateActivePreviewUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases.UpdatePhotosListUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SendPhotoConfirmationViewModel_Factory implements Factory<SendPhotoConfirmationViewModel> {
  /**
   * Each field keeps the provider of one constructor argument until get needs an instance.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UpdatePhotosListUseCase> updatePhotosListUseCaseProvider;

  private final Provider<UpdateActivePreviewUseCase> updateActivePreviewUseCaseProvider;

  private final Provider<MessageLengthValidator> messageLengthValidatorProvider;

  public SendPhotoConfirmationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UpdatePhotosListUseCase> updatePhotosListUseCaseProvider,
      Provider<UpdateActivePreviewUseCase> updateActivePreviewUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider) {
    this.applicationProvider = applicationProvider;
    this.updatePhotosListUseCaseProvider = updatePhotosListUseCaseProvider;
    this.updateActivePreviewUseCaseProvider = updateActivePreviewUseCaseProvider;
    this.messageLengthValidatorProvider = messageLengthValidatorProvider;
  }

  /**
   * Asks every provider for an instance on each call, in constructor order, so each call returns a
   * new view model.
   */
  @Override
  public SendPhotoConfirmationViewModel get() {
    return newInstance(applicationProvider.get(), updatePhotosListUseCaseProvider.get(), updateActivePreviewUseCaseProvider.get(), messageLengthValidatorProvider.get());
  }

  /**
   * Only stores the providers; none is asked for an instance until get is called.
   */
  public static SendPhotoConfirmationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UpdatePhotosListUseCase> updatePhotosListUseCaseProvider,
      Provider<UpdateActivePreviewUseCase> updateActivePreviewUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider) {
    return new SendPhotoConfirmationViewModel_Factory(applicationProvider, updatePhotosListUseCaseProvider, updateActivePreviewUseCaseProvider, messageLengthValidatorProvider);
  }

  /**
   * Builds the view model straight from ready instances, in the order the constructor takes them.
   */
  public static SendPhotoConfirmationViewModel newInstance(Application application, UpdatePhotosListUseCase updatePhotosListUseCase, UpdateActivePreviewUseCase updateActivePreviewUseCase, MessageLengthValidator messageLengthValidator) {
    return new SendPhotoConfirmationViewModel(application, updatePhotosListUseCase, updateActivePreviewUseCase, messageLengthValidator);
  }
}
