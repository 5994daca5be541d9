/*
 * Builds FilesUploadUseCase for Dagger from providers of FileUploadUseCase and FileUtils. Both
 * providers are stored untouched and only called in get(), which returns a new use case each time
 * from whatever instances the providers supply.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilesUploadUseCase_Factory implements Factory<FilesUploadUseCase> {
  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public FilesUploadUseCase_Factory(Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public FilesUploadUseCase get() {
    return newInstance(fileUploadUseCaseProvider.get(), fileUtilsProvider.get());
  }

  public static FilesUploadUseCase_Factory create(Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new FilesUploadUseCase_Factory(fileUploadUseCaseProvider, fileUtilsProvider);
  }

  /**
   * Upload use case first, file utils second, matching the constructor of FilesUploadUseCase.
   */
  public static FilesUploadUseCase newInstance(FileUploadUseCase fileUploadUseCase, FileUtils fileUtils) {
    return new FilesUploadUseCase(fileUploadUseCase, fileUtils);
  }
}
