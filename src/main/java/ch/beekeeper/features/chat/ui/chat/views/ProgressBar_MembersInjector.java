/*
 * Injects the colors field of this package's own ProgressBar, not the Android widget of that name,
 * with a BeekeeperColors from the stored provider. injectColors is the static step that
 * injectMembers delegates to, and it can be called on its own.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressBar_MembersInjector implements MembersInjector<ProgressBar> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ProgressBar_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ProgressBar> create(Provider<BeekeeperColors> colorsProvider) {
    return new ProgressBar_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ProgressBar instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ProgressBar instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
