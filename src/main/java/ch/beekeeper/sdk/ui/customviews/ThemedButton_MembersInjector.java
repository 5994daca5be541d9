/*
 * Fills the colors field of a ThemedButton. injectMembers takes one BeekeeperColors from the held
 * provider on each call and passes it to the static injectColors, which callers that already hold
 * a value can also use directly.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemedButton_MembersInjector implements MembersInjector<ThemedButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ThemedButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedButton> create(Provider<BeekeeperColors> colorsProvider) {
    return new ThemedButton_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ThemedButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ThemedButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
