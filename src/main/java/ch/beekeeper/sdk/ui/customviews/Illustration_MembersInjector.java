/*
 * Sets the colors field of an Illustration, as Dagger's MembersInjector for it; each injectMembers
 * call asks the stored provider for a value.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Illustration_MembersInjector implements MembersInjector<Illustration> {
  private final Provider<BeekeeperColors> colorsProvider;

  public Illustration_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<Illustration> create(Provider<BeekeeperColors> colorsProvider) {
    return new Illustration_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(Illustration instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(Illustration instance, BeekeeperColors colors) {
    // A direct field write, so Illustration.colors must stay visible in this package.
    instance.colors = colors;
  }
}
