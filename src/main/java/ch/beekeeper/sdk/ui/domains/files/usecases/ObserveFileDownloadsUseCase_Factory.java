package ch.beekeeper.sdk.ui.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ObserveFileDownloadsUseCase_Factory implements Factory<ObserveFileDownloadsUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public ObserveFileDownloadsUseCase_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public ObserveFileDownloadsUseCase get() {
    return newInstance(fileRepositoryProvider.get());
  }

  public static ObserveFileDownloadsUseCase_Factory create(Provider<FileRepository> fileRepositoryProvider) {
    return new ObserveFileDownloadsUseCase_Factory(fileRepositoryProvider);
  }

  public static ObserveFileDownloadsUseCase newInstance(FileRepository fileRepository) {
    return new ObserveFileDownloadsUseCase(fileRepository);
  }
}
