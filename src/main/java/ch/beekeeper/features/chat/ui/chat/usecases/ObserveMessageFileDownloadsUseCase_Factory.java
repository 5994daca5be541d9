/*
 * Dagger factory for ObserveMessageFileDownloadsUseCase, holding three providers: the shared file
 * download observer, the message download tag use case and the feature flags. The constructor and
 * create() only store the providers. Each get() resolves all three, in field order, and hands them
 * to newInstance, which passes them to the use case constructor in the same order.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveMessageFileDownloadsUseCase_Factory implements Factory<ObserveMessageFileDownloadsUseCase> {
  private final Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider;

  private final Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ObserveMessageFileDownloadsUseCase_Factory(Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.observeFileDownloadsUseCaseProvider = observeFileDownloadsUseCaseProvider;
    this.fileDownloadTagUseCaseProvider = fileDownloadTagUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ObserveMessageFileDownloadsUseCase get() {
    // The argument order must match newInstance's parameter list. The three types differ, so a
    // swap fails to compile rather than passing the wrong dependency.
    return newInstance(observeFileDownloadsUseCaseProvider.get(), fileDownloadTagUseCaseProvider.get(), featureFlagsProvider.get());
  }

  public static ObserveMessageFileDownloadsUseCase_Factory create(Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ObserveMessageFileDownloadsUseCase_Factory(observeFileDownloadsUseCaseProvider, fileDownloadTagUseCaseProvider, featureFlagsProvider);
  }

  public static ObserveMessageFileDownloadsUseCase newInstance(ObserveFileDownloadsUseCase observeFileDownloadsUseCase, FileDownloadTagUseCase fileDownloadTagUseCase, FeatureFlags featureFlags) {
    return new ObserveMessageFileDownloadsUseCase(observeFileDownloadsUseCase, fileDownloadTagUseCase, featureFlags);
  }
}
