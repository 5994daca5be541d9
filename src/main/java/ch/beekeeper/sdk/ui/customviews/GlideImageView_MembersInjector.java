/*
 * Sets the credentials field of a GlideImageView, as Dagger's MembersInjector for it: the provider
 * is stored once and asked for a value on every injectMembers call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlideImageView_MembersInjector implements MembersInjector<GlideImageView> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  public GlideImageView_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<GlideImageView> create(
      Provider<BeekeeperCredentials> credentialsProvider) {
    return new GlideImageView_MembersInjector(credentialsProvider);
  }

  @Override
  public void injectMembers(GlideImageView instance) {
    injectCredentials(instance, credentialsProvider.get());
  }

  public static void injectCredentials(GlideImageView instance, BeekeeperCredentials credentials) {
    // Writes the field directly, so GlideImageView.credentials must stay visible in this package;
    // the value is assigned as given.
    instance.credentials = credentials;
  }
}
