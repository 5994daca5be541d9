/*
 * Builds VoiceRecordingDownloadUseCase for Dagger. It pulls a FileDownloadUseCase and a
 * FileDownloadUtils from the two providers stored at construction and passes them to the
 * constructor. The providers are kept as given, and get asks each of them again on every call.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceRecordingDownloadUseCase_Factory implements Factory<VoiceRecordingDownloadUseCase> {
  private final Provider<FileDownloadUseCase> fileDownloadUseCaseProvider;

  private final Provider<FileDownloadUtils> fileDownloadUtilsProvider;

  public VoiceRecordingDownloadUseCase_Factory(Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    this.fileDownloadUseCaseProvider = fileDownloadUseCaseProvider;
    this.fileDownloadUtilsProvider = fileDownloadUtilsProvider;
  }

  @Override
  public VoiceRecordingDownloadUseCase get() {
    // Each call constructs a new use case, with the arguments in the constructor's order.
    return newInstance(fileDownloadUseCaseProvider.get(), fileDownloadUtilsProvider.get());
  }

  public static VoiceRecordingDownloadUseCase_Factory create(Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    return new VoiceRecordingDownloadUseCase_Factory(fileDownloadUseCaseProvider, fileDownloadUtilsProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the use case without any providers.
   */
  public static VoiceRecordingDownloadUseCase newInstance(FileDownloadUseCase fileDownloadUseCase, FileDownloadUtils fileDownloadUtils) {
    return new VoiceRecordingDownloadUseCase(fileDownloadUseCase, fileDownloadUtils);
  }
}
