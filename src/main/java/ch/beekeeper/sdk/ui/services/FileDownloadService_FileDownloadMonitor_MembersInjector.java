/*
 * Holds a provider for the AppLifecycleObserver of a FileDownloadMonitor. injectMembers asks it
 * for an observer and writes it into the instance's appLifecycleObserver field.
 * injectAppLifecycleObserver does the same with an observer the caller supplies.
 */
package ch.beekeeper.sdk.ui.services;

import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FileDownloadService_FileDownloadMonitor_MembersInjector implements MembersInjector<FileDownloadService.FileDownloadMonitor> {
  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  public FileDownloadService_FileDownloadMonitor_MembersInjector(
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
  }

  public static MembersInjector<FileDownloadService.FileDownloadMonitor> create(
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    return new FileDownloadService_FileDownloadMonitor_MembersInjector(appLifecycleObserverProvider);
  }

  @Override
  public void injectMembers(FileDownloadService.FileDownloadMonitor instance) {
    // Each call asks the provider anew, so the provider's scope decides whether monitor instances
    // share one observer.
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
  }

  public static void injectAppLifecycleObserver(FileDownloadService.FileDownloadMonitor instance,
      AppLifecycleObserver appLifecycleObserver) {
    // Plain assignment with no check.
    instance.appLifecycleObserver = appLifecycleObserver;
  }
}
