/*
 * Fills a VoiceRecordingPlayButton's colors field. Building the injector fetches nothing; each
 * injectMembers call takes one BeekeeperColors from the stored provider and writes it through
 * injectColors, which can also be called on its own with a value the caller already holds.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceRecordingPlayButton_MembersInjector implements MembersInjector<VoiceRecordingPlayButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public VoiceRecordingPlayButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<VoiceRecordingPlayButton> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new VoiceRecordingPlayButton_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(VoiceRecordingPlayButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(VoiceRecordingPlayButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
