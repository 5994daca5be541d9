/*
 * Dagger members injector for ProfileAdapter. It keeps a Provider of BeekeeperColors, and on each
 * injectMembers call it writes one value from it into the adapter's colors field. injectColors
 * performs the same write when the value is already at hand.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileAdapter_MembersInjector implements MembersInjector<ProfileAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ProfileAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ProfileAdapter> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ProfileAdapter_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ProfileAdapter instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ProfileAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
