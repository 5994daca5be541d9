/*
 * Sets the colors field of a ConversationProgressView, as Dagger's MembersInjector for it; each
 * injectMembers call asks the stored provider for a value.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationProgressView_MembersInjector implements MembersInjector<ConversationProgressView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ConversationProgressView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ConversationProgressView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ConversationProgressView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(ConversationProgressView instance) {
    // ConversationProgressView reads colors.link in its init block right after calling inject, so
    // this assignment must have happened by then.
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ConversationProgressView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
