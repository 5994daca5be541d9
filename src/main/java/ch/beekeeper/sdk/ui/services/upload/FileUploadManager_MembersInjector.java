/*
 * Holds a provider for the BeekeeperClient of a FileUploadManager. injectMembers asks it for a
 * client on each call and stores the client in the instance's client field. injectClient stores a
 * given client the same way.
 */
package ch.beekeeper.sdk.ui.services.upload;

import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FileUploadManager_MembersInjector implements MembersInjector<FileUploadManager> {
  private final Provider<BeekeeperClient> clientProvider;

  public FileUploadManager_MembersInjector(Provider<BeekeeperClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<FileUploadManager> create(Provider<BeekeeperClient> clientProvider) {
    return new FileUploadManager_MembersInjector(clientProvider);
  }

  @Override
  public void injectMembers(FileUploadManager instance) {
    injectClient(instance, clientProvider.get());
  }

  /**
   * Direct assignment without a null check; a later call replaces the client already set.
   */
  public static void injectClient(FileUploadManager instance, BeekeeperClient client) {
    instance.client = client;
  }
}
