/*
 * Builds LocalPlayerUseCase for Dagger from an AudioPlayer provider called on each get(). Every
 * use case it returns has its own queue and current recording, around whatever player the provider
 * supplies.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalPlayerUseCase_Factory implements Factory<LocalPlayerUseCase> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public LocalPlayerUseCase_Factory(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public LocalPlayerUseCase get() {
    return newInstance(audioPlayerProvider.get());
  }

  public static LocalPlayerUseCase_Factory create(Provider<AudioPlayer> audioPlayerProvider) {
    return new LocalPlayerUseCase_Factory(audioPlayerProvider);
  }

  public static LocalPlayerUseCase newInstance(AudioPlayer audioPlayer) {
    return new LocalPlayerUseCase(audioPlayer);
  }
}
