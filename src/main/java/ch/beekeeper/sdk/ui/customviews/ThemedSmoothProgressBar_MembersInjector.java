/*
 * Assigns a BeekeeperColors value to a ThemedSmoothProgressBar's colors field. The held provider
 * is asked once per injectMembers call, so each injected bar gets whatever that provider returns
 * at that moment; the static injectColors takes the value directly for callers that already have
 * one.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemedSmoothProgressBar_MembersInjector implements MembersInjector<ThemedSmoothProgressBar> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ThemedSmoothProgressBar_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedSmoothProgressBar> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ThemedSmoothProgressBar_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ThemedSmoothProgressBar instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ThemedSmoothProgressBar instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
