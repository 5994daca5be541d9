/*
 * Dagger members injector for SwitchIconButton, holding providers for credentials and colours.
 * injectMembers fills the credentials field through IconButton_MembersInjector's static
 * injectCredentials and then sets colors through its own injectColors. Both providers are read
 * only at injection time.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchIconButton_MembersInjector implements MembersInjector<SwitchIconButton> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  public SwitchIconButton_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider,
      Provider<BeekeeperColors> colorsProvider) {
    this.credentialsProvider = credentialsProvider;
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<SwitchIconButton> create(
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<BeekeeperColors> colorsProvider) {
    return new SwitchIconButton_MembersInjector(credentialsProvider, colorsProvider);
  }

  @Override
  public void injectMembers(SwitchIconButton instance) {
    // The credentials field belongs to IconButton, so its injector's setter is reused; the
    // inherited field is set before this class's own field.
    IconButton_MembersInjector.injectCredentials(instance, credentialsProvider.get());
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(SwitchIconButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
