/*
 * Builds FileDownloadService.Starter objects for Dagger. On each call, get asks the Context
 * provider for a context and passes it to newInstance, which calls the Starter constructor, so
 * every get returns a new Starter.
 */
package ch.beekeeper.sdk.ui.services;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileDownloadService_Starter_Factory implements Factory<FileDownloadService.Starter> {
  private final Provider<Context> contextProvider;

  public FileDownloadService_Starter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileDownloadService.Starter get() {
    return newInstance(contextProvider.get());
  }

  public static FileDownloadService_Starter_Factory create(Provider<Context> contextProvider) {
    return new FileDownloadService_Starter_Factory(contextProvider);
  }

  /**
   * Builds a Starter straight from a given context, without any provider.
   */
  public static FileDownloadService.Starter newInstance(Context context) {
    return new FileDownloadService.Starter(context);
  }
}
