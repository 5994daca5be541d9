package ch.beekeeper.sdk.ui.domains.files.usecases;

import android.content.Context;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.services.upload.FileUploadService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileUploadUseCase_Factory implements Factory<FileUploadUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUploadService.Starter> fileUploadServiceStarterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FileUploadUseCase_Factory(Provider<Context> contextProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadService.Starter> fileUploadServiceStarterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUploadServiceStarterProvider = fileUploadServiceStarterProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FileUploadUseCase get() {
    return newInstance(contextProvider.get(), fileRepositoryProvider.get(), fileUploadServiceStarterProvider.get(), schedulerProvider.get());
  }

  public static FileUploadUseCase_Factory create(Provider<Context> contextProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadService.Starter> fileUploadServiceStarterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FileUploadUseCase_Factory(contextProvider, fileRepositoryProvider, fileUploadServiceStarterProvider, schedulerProvider);
  }

  public static FileUploadUseCase newInstance(Context context, FileRepository fileRepository,
      FileUploadService.Starter fileUploadServiceStarter, SchedulerProvider schedulerProvider) {
    return new FileUploadUseCase(context, fileRepository, fileUploadServiceStarter, schedulerProvider);
  }
}
