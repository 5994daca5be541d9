/*
 * Creates UpdateFilesListUseCase instances for Dagger from six providers, one for each constructor
 * argument: the scheduler provider, the size check use case, the upload use case, the file
 * repository, the file utilities and the resource utilities.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases;

import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateFilesListUseCase_Factory implements Factory<UpdateFilesListUseCase> {
  /**
   * Each field keeps the provider of the constructor argument with the matching name until get
   * needs an instance.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider;

  private final Provider<FilesUploadUseCase> filesUploadUseCaseProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  public UpdateFilesListUseCase_Factory(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<ResourceUtils> resourceUtilsProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.checkFileSizeUseCaseProvider = checkFileSizeUseCaseProvider;
    this.filesUploadUseCaseProvider = filesUploadUseCaseProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
  }

  /**
   * Asks all six providers for an instance on every call, in constructor order, and builds a new
   * use case from them each time; whether the dependencies themselves are new depends on the
   * providers.
   */
  @Override
  public UpdateFilesListUseCase get() {
    return newInstance(schedulerProviderProvider.get(), checkFileSizeUseCaseProvider.get(), filesUploadUseCaseProvider.get(), fileRepositoryProvider.get(), fileUtilsProvider.get(), resourceUtilsProvider.get());
  }

  /**
   * Only stores the providers; none is asked for an instance until get is called.
   */
  public static UpdateFilesListUseCase_Factory create(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<ResourceUtils> resourceUtilsProvider) {
    return new UpdateFilesListUseCase_Factory(schedulerProviderProvider, checkFileSizeUseCaseProvider, filesUploadUseCaseProvider, fileRepositoryProvider, fileUtilsProvider, resourceUtilsProvider);
  }

  /**
   * Builds the use case straight from ready instances, passed in the same order as the constructor
   * takes them.
   */
  public static UpdateFilesListUseCase newInstance(SchedulerProvider schedulerProvider, CheckFileSizeUseCase checkFileSizeUseCase, FilesUploadUseCase filesUploadUseCase, FileRepository fileRepository, FileUtils fileUtils, ResourceUtils resourceUtils) {
    return new UpdateFilesListUseCase(schedulerProvider, checkFileSizeUseCase, filesUploadUseCase, fileRepository, fileUtils, resourceUtils);
  }
}
