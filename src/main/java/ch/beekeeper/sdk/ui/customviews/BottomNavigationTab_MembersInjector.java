/*
 * Sets the single colors field of an existing BottomNavigationTab. injectMembers takes one value
 * from the stored provider and passes it to injectColors, which assigns the field directly.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomNavigationTab_MembersInjector implements MembersInjector<BottomNavigationTab> {
  private final Provider<BeekeeperColors> colorsProvider;

  public BottomNavigationTab_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<BottomNavigationTab> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new BottomNavigationTab_MembersInjector(colorsProvider);
  }

  /**
   * get runs on every call, so injecting two tabs makes two get calls.
   */
  @Override
  public void injectMembers(BottomNavigationTab instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(BottomNavigationTab instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
