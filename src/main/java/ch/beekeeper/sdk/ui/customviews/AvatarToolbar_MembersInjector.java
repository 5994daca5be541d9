/*
 * Sets the credentials field of an AvatarToolbar, as Dagger's MembersInjector for it: the provider
 * is stored once and asked for a value on every injectMembers call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarToolbar_MembersInjector implements MembersInjector<AvatarToolbar> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  public AvatarToolbar_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<AvatarToolbar> create(
      Provider<BeekeeperCredentials> credentialsProvider) {
    return new AvatarToolbar_MembersInjector(credentialsProvider);
  }

  @Override
  public void injectMembers(AvatarToolbar instance) {
    injectCredentials(instance, credentialsProvider.get());
  }

  public static void injectCredentials(AvatarToolbar instance, BeekeeperCredentials credentials) {
    // Writes the field directly, so AvatarToolbar.credentials must stay visible in this package;
    // the value is assigned as given.
    instance.credentials = credentials;
  }
}
