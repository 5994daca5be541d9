/*
 * Fills the colors field of a MessageBubbleView with a BeekeeperColors taken from the stored
 * provider when injectMembers runs. injectColors does the same assignment with a value already in
 * hand. Nothing here checks the value for null, so the view receives whatever the provider
 * returns.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageBubbleView_MembersInjector implements MembersInjector<MessageBubbleView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public MessageBubbleView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<MessageBubbleView> create(Provider<BeekeeperColors> colorsProvider) {
    return new MessageBubbleView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(MessageBubbleView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(MessageBubbleView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
