/*
 * Sets the colors field of a BaseMentionEditText, as Dagger's MembersInjector for it; the stored
 * provider is asked for a value on each injectMembers call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMentionEditText_MembersInjector implements MembersInjector<BaseMentionEditText> {
  private final Provider<BeekeeperColors> colorsProvider;

  public BaseMentionEditText_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<BaseMentionEditText> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new BaseMentionEditText_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(BaseMentionEditText instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(BaseMentionEditText instance, BeekeeperColors colors) {
    // Assigns the value as given; the field must stay visible in this package for this direct
    // write.
    instance.colors = colors;
  }
}
