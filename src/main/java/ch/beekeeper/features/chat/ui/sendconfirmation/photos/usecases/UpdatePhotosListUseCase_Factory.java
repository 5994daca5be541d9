/*
 * Creates UpdatePhotosListUseCase instances for Dagger from five providers, one per constructor
 * argument: the scheduler provider, the size check use case, the upload use case, the file
 * repository and the resource utilities.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases;

import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdatePhotosListUseCase_Factory implements Factory<UpdatePhotosListUseCase> {
  /**
   * Each field keeps the provider of the constructor argument with the matching name until get
   * needs an instance.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider;

  private final Provider<FilesUploadUseCase> filesUploadUseCaseProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  public UpdatePhotosListUseCase_Factory(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ResourceUtils> resourceUtilsProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.checkFileSizeUseCaseProvider = checkFileSizeUseCaseProvider;
    this.filesUploadUseCaseProvider = filesUploadUseCaseProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
  }

  /**
   * Asks all five providers for an instance on every call, in constructor order, and builds a new
   * use case from them each time.
   */
  @Override
  public UpdatePhotosListUseCase get() {
    return newInstance(schedulerProviderProvider.get(), checkFileSizeUseCaseProvider.get(), filesUploadUseCaseProvider.get(), fileRepositoryProvider.get(), resourceUtilsProvider.get());
  }

  /**
   * Only stores the providers; none is asked for an instance until get is called.
   */
  public static UpdatePhotosListUseCase_Factory create(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ResourceUtils> resourceUtilsProvider) {
    return new UpdatePhotosListUseCase_Factory(schedulerProviderProvider, checkFileSizeUseCaseProvider, filesUploadUseCaseProvider, fileRepositoryProvider, resourceUtilsProvider);
  }

  /**
   * Builds the use case straight from ready instances, taken in the same order as the constructor.
   */
  public static UpdatePhotosListUseCase newInstance(SchedulerProvider schedulerProvider, CheckFileSizeUseCase checkFileSizeUseCase, FilesUploadUseCase filesUploadUseCase, FileRepository fileRepository, ResourceUtils resourceUtils) {
    return new UpdatePhotosListUseCase(schedulerProvider, checkFileSizeUseCase, filesUploadUseCase, fileRepository, resourceUtils);
  }
}
