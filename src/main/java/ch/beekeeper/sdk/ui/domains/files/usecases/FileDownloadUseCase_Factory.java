/*
 * Builds FileDownloadUseCase objects. The four providers are stored at construction and only
 * resolved when get() runs. get() then passes the repository, file utilities, download utilities
 * and download-service starter to the use case constructor. Whether repeated get() calls share
 * dependencies or receive fresh ones depends on how those providers are bound.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.ui.services.FileDownloadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDownloadUseCase_Factory implements Factory<FileDownloadUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<FileDownloadUtils> fileDownloadUtilsProvider;

  private final Provider<FileDownloadService.Starter> fileDownloadServiceStarterProvider;

  public FileDownloadUseCase_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<FileDownloadService.Starter> fileDownloadServiceStarterProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.fileDownloadUtilsProvider = fileDownloadUtilsProvider;
    this.fileDownloadServiceStarterProvider = fileDownloadServiceStarterProvider;
  }

  @Override
  public FileDownloadUseCase get() {
    // Each provider is asked once per call, in constructor-argument order. A provider that throws
    // stops construction before the use case exists, and any providers after it are never called.
    return newInstance(fileRepositoryProvider.get(), fileUtilsProvider.get(), fileDownloadUtilsProvider.get(), fileDownloadServiceStarterProvider.get());
  }

  public static FileDownloadUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<FileDownloadService.Starter> fileDownloadServiceStarterProvider) {
    return new FileDownloadUseCase_Factory(fileRepositoryProvider, fileUtilsProvider, fileDownloadUtilsProvider, fileDownloadServiceStarterProvider);
  }

  /**
   * Public and static, so code that already holds all four dependencies can build the use case
   * directly without providers. The arguments reach the constructor unchanged and in the same
   * order.
   */
  public static FileDownloadUseCase newInstance(FileRepository fileRepository, FileUtils fileUtils,
      FileDownloadUtils fileDownloadUtils, FileDownloadService.Starter fileDownloadServiceStarter) {
    return new FileDownloadUseCase(fileRepository, fileUtils, fileDownloadUtils, fileDownloadServiceStarter);
  }
}
