/*
 * Injects an ImageFragment's credentials: injectMembers asks the stored provider for a value each
 * time it runs and passes it to injectCredentials, which can also be called directly with any
 * value.
 */
package ch.beekeeper.sdk.ui.fragments;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageFragment_MembersInjector implements MembersInjector<ImageFragment> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  public ImageFragment_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<ImageFragment> create(Provider<BeekeeperCredentials> credentialsProvider) {
    return new ImageFragment_MembersInjector(credentialsProvider);
  }

  @Override
  public void injectMembers(ImageFragment instance) {
    // No other field is set here; the credentials come from a new get() call on each injection.
    injectCredentials(instance, credentialsProvider.get());
  }

  public static void injectCredentials(ImageFragment instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }
}
