/*
 * Sets the colors field of a CustomKeyboard from a BeekeeperColors provider. injectMembers reads
 * the provider each time it runs. injectColors assigns a value it is handed directly, so the field
 * has to be reachable from this package and cannot be private.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomKeyboard_MembersInjector implements MembersInjector<CustomKeyboard> {
  private final Provider<BeekeeperColors> colorsProvider;

  public CustomKeyboard_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<CustomKeyboard> create(Provider<BeekeeperColors> colorsProvider) {
    return new CustomKeyboard_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(CustomKeyboard instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(CustomKeyboard instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
