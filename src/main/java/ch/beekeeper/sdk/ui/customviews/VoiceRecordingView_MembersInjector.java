/*
 * Sets the colors field of a VoiceRecordingView from a stored provider. injectMembers requests a
 * value on every call, so injecting the same view twice overwrites the field with the provider's
 * second result; injectColors performs just the assignment.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceRecordingView_MembersInjector implements MembersInjector<VoiceRecordingView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public VoiceRecordingView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<VoiceRecordingView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new VoiceRecordingView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(VoiceRecordingView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(VoiceRecordingView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
