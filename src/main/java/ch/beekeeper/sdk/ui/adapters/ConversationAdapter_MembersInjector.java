/*
 * Dagger members injector for ConversationAdapter. It keeps a Provider of BeekeeperColors, and
 * injectMembers takes one value from it and writes that value into the adapter's colors field
 * through injectColors. The static injectColors performs the same field write with a value already
 * at hand.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationAdapter_MembersInjector implements MembersInjector<ConversationAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ConversationAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ConversationAdapter> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ConversationAdapter_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ConversationAdapter instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ConversationAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
