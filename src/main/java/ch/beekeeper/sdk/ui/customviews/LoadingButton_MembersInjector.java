/*
 * Dagger members injector that fills LoadingButton's colors field. create only wraps the colours
 * provider, and injectMembers pulls one value from it and assigns it through injectColors.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingButton_MembersInjector implements MembersInjector<LoadingButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public LoadingButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<LoadingButton> create(Provider<BeekeeperColors> colorsProvider) {
    return new LoadingButton_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(LoadingButton instance) {
    // The provider is asked again on every injectMembers call, so each button gets the value
    // current at its own injection.
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(LoadingButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
