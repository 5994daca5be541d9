/*
 * Assigns the colors member of ThemedProgressSpinner, which the spinner reads at construction for
 * its link tint and again whenever isPlacedOnLinkColor is set. injectMembers pulls one value from
 * the provider per call; injectColors assigns a given value without a provider.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemedProgressSpinner_MembersInjector implements MembersInjector<ThemedProgressSpinner> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ThemedProgressSpinner_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedProgressSpinner> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ThemedProgressSpinner_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ThemedProgressSpinner instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ThemedProgressSpinner instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
