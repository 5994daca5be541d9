/*
 * Sets the colors field of an existing InputOptionsSelectAdapter from a BeekeeperColors provider
 * held since construction. injectMembers reads the provider once per call and delegates to the
 * static injectColors, which can also be used alone.
 */
package ch.beekeeper.sdk.ui.addons.inputoptions;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputOptionsSelectAdapter_MembersInjector implements MembersInjector<InputOptionsSelectAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  public InputOptionsSelectAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<InputOptionsSelectAdapter> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new InputOptionsSelectAdapter_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(InputOptionsSelectAdapter instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * The field is written directly, so it must be reachable from this package, and a second call
   * overwrites it.
   */
  public static void injectColors(InputOptionsSelectAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
