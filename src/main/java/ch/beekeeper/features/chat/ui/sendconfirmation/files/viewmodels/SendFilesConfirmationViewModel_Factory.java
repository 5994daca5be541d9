/*
 * Creates SendFilesConfirmationViewModel instances for Dagger from three providers: the
 * Application, the file list use case and the message length validator.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels;

import android.app.Application;
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.UpdateFilesListUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SendFilesConfirmationViewModel_Factory implements Factory<SendFilesConfirmationViewModel> {
  /**
   * Each field keeps the provider of one constructor argument, so that get can ask it for an
   * instance later.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UpdateFilesListUseCase> updateFilesListUseCaseProvider;

  private final Provider<MessageLengthValidator> messageLengthValidatorProvider;

  public SendFilesConfirmationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UpdateFilesListUseCase> updateFilesListUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider) {
    this.applicationProvider = applicationProvider;
    this.updateFilesListUseCaseProvider = updateFilesListUseCaseProvider;
    this.messageLengthValidatorProvider = messageLengthValidatorProvider;
  }

  /**
   * Requests one instance from each provider on every call and passes them to the constructor in
   * that order, so each call returns a new view model.
   */
  @Override
  public SendFilesConfirmationViewModel get() {
    return newInstance(applicationProvider.get(), updateFilesListUseCaseProvider.get(), messageLengthValidatorProvider.get());
  }

  /**
   * Only stores the providers; nothing is requested until get is called.
   */
  public static SendFilesConfirmationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UpdateFilesListUseCase> updateFilesListUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider) {
    return new SendFilesConfirmationViewModel_Factory(applicationProvider, updateFilesListUseCaseProvider, messageLengthValidatorProvider);
  }

  /**
   * Builds the view model straight from ready instances, in constructor order.
   */
  public static SendFilesConfirmationViewModel newInstance(Application application, UpdateFilesListUseCase updateFilesListUseCase, MessageLengthValidator messageLengthValidator) {
    return new SendFilesConfirmationViewModel(application, updateFilesListUseCase, messageLengthValidator);
  }
}
