/*
 * Sets the colors field of a MessageVoiceRecordingPlayButton. create and the constructor only
 * store the BeekeeperColors provider. The provider is first asked in injectMembers, which passes
 * its value to injectColors, the one place here that writes the field.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageVoiceRecordingPlayButton_MembersInjector implements MembersInjector<MessageVoiceRecordingPlayButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public MessageVoiceRecordingPlayButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<MessageVoiceRecordingPlayButton> create(Provider<BeekeeperColors> colorsProvider) {
    return new MessageVoiceRecordingPlayButton_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(MessageVoiceRecordingPlayButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(MessageVoiceRecordingPlayButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
