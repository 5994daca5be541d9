/*
 * Sets the colors field of a CircularButton, as Dagger's MembersInjector for it; each
 * injectMembers call asks the stored provider for a value.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircularButton_MembersInjector implements MembersInjector<CircularButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public CircularButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<CircularButton> create(Provider<BeekeeperColors> colorsProvider) {
    return new CircularButton_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(CircularButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(CircularButton instance, BeekeeperColors colors) {
    // A direct field write, so CircularButton.colors must stay visible in this package.
    instance.colors = colors;
  }
}
