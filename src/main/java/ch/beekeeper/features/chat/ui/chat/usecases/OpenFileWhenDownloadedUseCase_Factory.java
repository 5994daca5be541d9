/*
 * Dagger factory for OpenFileWhenDownloadedUseCase. It keeps providers for the download observer,
 * the download tag use case and the download UI helpers, and create() and the constructor only
 * store them. get() resolves each provider at call time and forwards the results through
 * newInstance, so the use case constructor receives them in the order observer, tag, UI utils.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenFileWhenDownloadedUseCase_Factory implements Factory<OpenFileWhenDownloadedUseCase> {
  private final Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider;

  private final Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider;

  private final Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider;

  public OpenFileWhenDownloadedUseCase_Factory(Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider) {
    this.observeFileDownloadsUseCaseProvider = observeFileDownloadsUseCaseProvider;
    this.fileDownloadTagUseCaseProvider = fileDownloadTagUseCaseProvider;
    this.fileDownloadUIUtilsProvider = fileDownloadUIUtilsProvider;
  }

  @Override
  public OpenFileWhenDownloadedUseCase get() {
    // Each call resolves the three providers afresh. Whether the same dependency objects come back
    // depends on how the providers are bound, not on this factory.
    return newInstance(observeFileDownloadsUseCaseProvider.get(), fileDownloadTagUseCaseProvider.get(), fileDownloadUIUtilsProvider.get());
  }

  public static OpenFileWhenDownloadedUseCase_Factory create(Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider) {
    return new OpenFileWhenDownloadedUseCase_Factory(observeFileDownloadsUseCaseProvider, fileDownloadTagUseCaseProvider, fileDownloadUIUtilsProvider);
  }

  /**
   * A plain constructor call, so get() and any direct caller build the use case the same way.
   */
  public static OpenFileWhenDownloadedUseCase newInstance(ObserveFileDownloadsUseCase observeFileDownloadsUseCase, FileDownloadTagUseCase fileDownloadTagUseCase, FileDownloadUIUtils fileDownloadUIUtils) {
    return new OpenFileWhenDownloadedUseCase(observeFileDownloadsUseCase, fileDownloadTagUseCase, fileDownloadUIUtils);
  }
}
