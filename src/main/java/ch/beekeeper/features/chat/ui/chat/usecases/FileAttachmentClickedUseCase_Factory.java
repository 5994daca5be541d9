/*
 * Builds FileAttachmentClickedUseCase for Dagger from six providers: the file repository, download
 * use cases, download utilities and feature flags. The providers are stored when the factory is
 * made and called only in get(), which resolves all six and hands them to newInstance. Each get()
 * yields a new use case; whether the dependencies behind it are shared is decided by the
 * providers' bindings.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileAttachmentClickedUseCase_Factory implements Factory<FileAttachmentClickedUseCase> {
  /**
   * Each field keeps a provider rather than an instance, so dependencies are looked up afresh on
   * every get().
   */
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileDownloadUseCase> fileDownloadUseCaseProvider;

  private final Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider;

  private final Provider<FileDownloadUtils> fileDownloadUtilsProvider;

  private final Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public FileAttachmentClickedUseCase_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileDownloadUseCaseProvider = fileDownloadUseCaseProvider;
    this.fileDownloadTagUseCaseProvider = fileDownloadTagUseCaseProvider;
    this.fileDownloadUtilsProvider = fileDownloadUtilsProvider;
    this.fileDownloadUIUtilsProvider = fileDownloadUIUtilsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public FileAttachmentClickedUseCase get() {
    // Resolves the providers in constructor order: repository, download use case, tag use case,
    // download utils, download UI utils, then feature flags.
    return newInstance(fileRepositoryProvider.get(), fileDownloadUseCaseProvider.get(), fileDownloadTagUseCaseProvider.get(), fileDownloadUtilsProvider.get(), fileDownloadUIUtilsProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static FileAttachmentClickedUseCase_Factory create(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new FileAttachmentClickedUseCase_Factory(fileRepositoryProvider, fileDownloadUseCaseProvider, fileDownloadTagUseCaseProvider, fileDownloadUtilsProvider, fileDownloadUIUtilsProvider, featureFlagsProvider);
  }

  /**
   * Parameter order must match FileAttachmentClickedUseCase's constructor. All six types differ,
   * so a mismatch fails to compile rather than swapping arguments.
   */
  public static FileAttachmentClickedUseCase newInstance(FileRepository fileRepository, FileDownloadUseCase fileDownloadUseCase, FileDownloadTagUseCase fileDownloadTagUseCase, FileDownloadUtils fileDownloadUtils, FileDownloadUIUtils fileDownloadUIUtils, FeatureFlags featureFlags) {
    return new FileAttachmentClickedUseCase(fileRepository, fileDownloadUseCase, fileDownloadTagUseCase, fileDownloadUtils, fileDownloadUIUtils, featureFlags);
  }
}
