/*
 * Builds FileUploadService.Starter objects for Dagger. get asks the Context provider for a context
 * on each call and passes it to newInstance, which calls the Starter constructor, so every get
 * returns a new Starter.
 */
package ch.beekeeper.sdk.ui.services.upload;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileUploadService_Starter_Factory implements Factory<FileUploadService.Starter> {
  private final Provider<Context> contextProvider;

  public FileUploadService_Starter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUploadService.Starter get() {
    return newInstance(contextProvider.get());
  }

  public static FileUploadService_Starter_Factory create(Provider<Context> contextProvider) {
    return new FileUploadService_Starter_Factory(contextProvider);
  }

  /**
   * Builds a Starter straight from a given context, without any provider.
   */
  public static FileUploadService.Starter newInstance(Context context) {
    return new FileUploadService.Starter(context);
  }
}
