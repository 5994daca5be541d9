/*
 * Assigns a BeekeeperColors to the colors field of a MessageVoiceRecordingView. injectMembers
 * pulls one value from the provider per call and routes it through injectColors. Injecting the
 * same view twice asks the provider twice, and the second value replaces the first.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageVoiceRecordingView_MembersInjector implements MembersInjector<MessageVoiceRecordingView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public MessageVoiceRecordingView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<MessageVoiceRecordingView> create(Provider<BeekeeperColors> colorsProvider) {
    return new MessageVoiceRecordingView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(MessageVoiceRecordingView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(MessageVoiceRecordingView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
