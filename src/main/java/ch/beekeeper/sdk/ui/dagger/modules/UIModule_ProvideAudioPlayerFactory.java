/*
 * Creates an AudioPlayer on every get by fetching a Context and calling
 * UIModule.provideAudioPlayer; because that binding is unscoped, each request ends in a new
 * player. A null result from the module method is rejected with an exception rather than returned.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideAudioPlayerFactory implements Factory<AudioPlayer> {
  private final Provider<Context> contextProvider;

  public UIModule_ProvideAudioPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayer get() {
    return provideAudioPlayer(contextProvider.get());
  }

  public static UIModule_ProvideAudioPlayerFactory create(Provider<Context> contextProvider) {
    return new UIModule_ProvideAudioPlayerFactory(contextProvider);
  }

  public static AudioPlayer provideAudioPlayer(Context context) {
    return Preconditions.checkNotNullFromProvides(UIModule.provideAudioPlayer(context));
  }
}
