/*
 * Dagger factory for OnFilesPickedUseCase with one dependency, the FileUtils provider, which get()
 * queries each time a use case is requested.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.file.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnFilesPickedUseCase_Factory implements Factory<OnFilesPickedUseCase> {
  private final Provider<FileUtils> fileUtilsProvider;

  public OnFilesPickedUseCase_Factory(Provider<FileUtils> fileUtilsProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public OnFilesPickedUseCase get() {
    return newInstance(fileUtilsProvider.get());
  }

  public static OnFilesPickedUseCase_Factory create(Provider<FileUtils> fileUtilsProvider) {
    return new OnFilesPickedUseCase_Factory(fileUtilsProvider);
  }

  /**
   * Builds the use case around a FileUtils instance the caller already has, with no provider
   * involved.
   */
  public static OnFilesPickedUseCase newInstance(FileUtils fileUtils) {
    return new OnFilesPickedUseCase(fileUtils);
  }
}
