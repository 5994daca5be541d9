/*
 * Fills DotView's colors field for Dagger: injectMembers takes a value from the colors provider at
 * each call and hands it to injectColors, which assigns it straight to the field.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DotView_MembersInjector implements MembersInjector<DotView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public DotView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<DotView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new DotView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(DotView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(DotView instance, BeekeeperColors colors) {
    // Direct assignment needs the field to be visible from this package.
    instance.colors = colors;
  }
}
