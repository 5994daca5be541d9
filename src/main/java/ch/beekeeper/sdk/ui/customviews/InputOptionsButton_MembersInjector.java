/*
 * Sets the colors field of an InputOptionsButton, as Dagger's MembersInjector for it; the stored
 * provider is asked for a value on each injectMembers call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputOptionsButton_MembersInjector implements MembersInjector<InputOptionsButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public InputOptionsButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<InputOptionsButton> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new InputOptionsButton_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(InputOptionsButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(InputOptionsButton instance, BeekeeperColors colors) {
    // Assigns the value as given; the field must stay visible in this package for this direct
    // write.
    instance.colors = colors;
  }
}
