/*
 * Builds FileDownloadTagUseCase, which has no dependencies. create() always returns the same
 * factory, while get() builds a new use case on every call.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;

public final class FileDownloadTagUseCase_Factory implements Factory<FileDownloadTagUseCase> {
  @Override
  public FileDownloadTagUseCase get() {
    return newInstance();
  }

  public static FileDownloadTagUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileDownloadTagUseCase newInstance() {
    return new FileDownloadTagUseCase();
  }

  /**
   * The holder is initialized lazily, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final FileDownloadTagUseCase_Factory INSTANCE = new FileDownloadTagUseCase_Factory();
  }
}
