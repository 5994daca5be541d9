/*
 * Sets the colors member that ThemedCircularProgressBar reads in its init block, where the bar
 * requests injection from its UI component just before that read. injectMembers asks the provider
 * afresh on each call, while the static injectColors assigns a value the caller already has.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemedCircularProgressBar_MembersInjector implements MembersInjector<ThemedCircularProgressBar> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ThemedCircularProgressBar_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedCircularProgressBar> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ThemedCircularProgressBar_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ThemedCircularProgressBar instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ThemedCircularProgressBar instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
