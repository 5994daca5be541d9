package ch.beekeeper.sdk.ui.pincode.ui.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeypadButtonView_MembersInjector implements MembersInjector<KeypadButtonView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public KeypadButtonView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<KeypadButtonView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new KeypadButtonView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(KeypadButtonView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(KeypadButtonView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
