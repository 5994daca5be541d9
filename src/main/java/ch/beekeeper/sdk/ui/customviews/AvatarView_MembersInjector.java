/*
 * Sets the credentials and colors fields of an AvatarView from two stored providers, as Dagger's
 * MembersInjector for it; each injectMembers call asks both providers for a value.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarView_MembersInjector implements MembersInjector<AvatarView> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  public AvatarView_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider,
      Provider<BeekeeperColors> colorsProvider) {
    this.credentialsProvider = credentialsProvider;
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<AvatarView> create(
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<BeekeeperColors> colorsProvider) {
    return new AvatarView_MembersInjector(credentialsProvider, colorsProvider);
  }

  @Override
  public void injectMembers(AvatarView instance) {
    // AvatarView declares both fields lateinit, so reading either before this runs throws
    // UninitializedPropertyAccessException; its init block calls inject on its UI component first
    // for that reason.
    injectCredentials(instance, credentialsProvider.get());
    injectColors(instance, colorsProvider.get());
  }

  public static void injectCredentials(AvatarView instance, BeekeeperCredentials credentials) {
    // A direct field write, so the field must stay visible in this package.
    instance.credentials = credentials;
  }

  public static void injectColors(AvatarView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
