/*
 * Makes the FileDownloadUtils that CoreModule builds from a Context, the credentials and a
 * FileUtils. On each call, get() asks each of the three providers once, in the order context,
 * credentials, file utils. It passes the results to the static provideFileDownloadUtils, which is
 * also callable directly with resolved values.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the FileDownloadUtils that CoreModule provides.
 */
public final class CoreModule_ProvideFileDownloadUtilsFactory implements Factory<FileDownloadUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public CoreModule_ProvideFileDownloadUtilsFactory(Provider<Context> contextProvider, Provider<BeekeeperCredentials> credentialsProvider, Provider<FileUtils> fileUtilsProvider) {
    this.contextProvider = contextProvider;
    this.credentialsProvider = credentialsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public FileDownloadUtils get() {
    return provideFileDownloadUtils(contextProvider.get(), credentialsProvider.get(), fileUtilsProvider.get());
  }

  /**
   * Does the same as the constructor: the providers are only stored and are not called until
   * get().
   */
  public static CoreModule_ProvideFileDownloadUtilsFactory create(Provider<Context> contextProvider, Provider<BeekeeperCredentials> credentialsProvider, Provider<FileUtils> fileUtilsProvider) {
    return new CoreModule_ProvideFileDownloadUtilsFactory(contextProvider, credentialsProvider, fileUtilsProvider);
  }

  public static FileDownloadUtils provideFileDownloadUtils(Context context, BeekeeperCredentials credentials, FileUtils fileUtils) {
    // checkNotNullFromProvides throws a NullPointerException when CoreModule returns null, so the
    // graph never hands out a null FileDownloadUtils.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideFileDownloadUtils(context, credentials, fileUtils));
  }
}
