/*
 * Fills five fields of this package's FileDownloadUtils from providers, the core download helper
 * among them. The constructor and create only store the providers. injectMembers asks each
 * provider for a value in the order written and writes it into the matching field through the
 * static inject methods. Any of those methods can also be called alone to set one field by hand.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FileDownloadUtils_MembersInjector implements MembersInjector<FileDownloadUtils> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider;

  /**
   * Fully qualified because the core class has the same simple name as the class being injected
   * here.
   */
  private final Provider<ch.beekeeper.sdk.core.utils.file.FileDownloadUtils> fileDownloadUtilsProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public FileDownloadUtils_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      Provider<ch.beekeeper.sdk.core.utils.file.FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<RealmFactory> realmFactoryProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    this.credentialsProvider = credentialsProvider;
    this.fileDownloadUIUtilsProvider = fileDownloadUIUtilsProvider;
    this.fileDownloadUtilsProvider = fileDownloadUtilsProvider;
    this.realmFactoryProvider = realmFactoryProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
  }

  public static MembersInjector<FileDownloadUtils> create(
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      Provider<ch.beekeeper.sdk.core.utils.file.FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<RealmFactory> realmFactoryProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
    return new FileDownloadUtils_MembersInjector(credentialsProvider, fileDownloadUIUtilsProvider, fileDownloadUtilsProvider, realmFactoryProvider, realmTransactionHandlerProvider);
  }

  @Override
  public void injectMembers(FileDownloadUtils instance) {
    // The fields are set one after another. If a provider throws, the fields before it keep their
    // new values and those after it stay unset.
    injectCredentials(instance, credentialsProvider.get());
    injectFileDownloadUIUtils(instance, fileDownloadUIUtilsProvider.get());
    injectFileDownloadUtils(instance, fileDownloadUtilsProvider.get());
    injectRealmFactory(instance, realmFactoryProvider.get());
    injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
  }

  /**
   * Direct write with no null check; the field takes whatever value is passed in.
   */
  public static void injectCredentials(FileDownloadUtils instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectFileDownloadUIUtils(FileDownloadUtils instance,
      FileDownloadUIUtils fileDownloadUIUtils) {
    instance.fileDownloadUIUtils = fileDownloadUIUtils;
  }

  /**
   * Takes the core type, the type of the field it sets, not the class that holds the field.
   */
  public static void injectFileDownloadUtils(FileDownloadUtils instance,
      ch.beekeeper.sdk.core.utils.file.FileDownloadUtils fileDownloadUtils) {
    instance.fileDownloadUtils = fileDownloadUtils;
  }

  public static void injectRealmFactory(FileDownloadUtils instance, RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }

  public static void injectRealmTransactionHandler(FileDownloadUtils instance,
      RealmTransactionHandler realmTransactionHandler) {
    instance.realmTransactionHandler = realmTransactionHandler;
  }
}
