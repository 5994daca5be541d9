/*
 * Supplies the colors member that ThemedFloatingActionButton reads at construction for its
 * background (link) and icon (link contrast) tints. Each injectMembers call takes a fresh value
 * from the provider; injectColors only assigns the given value, for callers that already hold one.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemedFloatingActionButton_MembersInjector implements MembersInjector<ThemedFloatingActionButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ThemedFloatingActionButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedFloatingActionButton> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ThemedFloatingActionButton_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ThemedFloatingActionButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ThemedFloatingActionButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
