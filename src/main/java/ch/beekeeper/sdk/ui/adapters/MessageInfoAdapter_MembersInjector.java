/*
 * Dagger members injector for MessageInfoAdapter. It keeps a Provider of BeekeeperColors, and
 * injectMembers takes one value per call and writes it into the adapter's colors field. The static
 * injectColors performs the same write with a ready value.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageInfoAdapter_MembersInjector implements MembersInjector<MessageInfoAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  public MessageInfoAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<MessageInfoAdapter> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new MessageInfoAdapter_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(MessageInfoAdapter instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(MessageInfoAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
