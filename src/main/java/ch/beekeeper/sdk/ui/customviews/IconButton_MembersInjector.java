/*
 * Sets the credentials field of an IconButton, as Dagger's MembersInjector for it: the provider is
 * stored once and asked for a value on every injectMembers call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconButton_MembersInjector implements MembersInjector<IconButton> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  public IconButton_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<IconButton> create(
      Provider<BeekeeperCredentials> credentialsProvider) {
    return new IconButton_MembersInjector(credentialsProvider);
  }

  @Override
  public void injectMembers(IconButton instance) {
    injectCredentials(instance, credentialsProvider.get());
  }

  public static void injectCredentials(IconButton instance, BeekeeperCredentials credentials) {
    // Writes the field directly, so IconButton.credentials must stay visible in this package.
    instance.credentials = credentials;
  }
}
