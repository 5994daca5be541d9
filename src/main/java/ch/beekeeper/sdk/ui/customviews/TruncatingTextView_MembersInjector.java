/*
 * Injects the colors field of a TruncatingTextView. The provider passed to create is stored
 * unchanged and first asked for a value inside injectMembers, once per call; injectColors is the
 * static assignment that injectMembers and outside callers both use.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TruncatingTextView_MembersInjector implements MembersInjector<TruncatingTextView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public TruncatingTextView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<TruncatingTextView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new TruncatingTextView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(TruncatingTextView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(TruncatingTextView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
