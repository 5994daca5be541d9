/*
 * Dagger members injector for ProfileFieldView's colors field. create only stores the provider,
 * and injectMembers fetches the colours and writes them into the view through injectColors.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFieldView_MembersInjector implements MembersInjector<ProfileFieldView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ProfileFieldView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ProfileFieldView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ProfileFieldView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ProfileFieldView instance) {
    // The provider is consulted once for each view passed in, at the moment of injection.
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ProfileFieldView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
