/*
 * Builds AudioRecorderUseCase for Dagger from seven providers, one per constructor parameter of
 * the use case. Nothing is resolved when the factory is made: the providers are stored and only
 * called inside get(). So each get() produces a fresh use case from whatever instances the
 * providers hand out at that moment.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.utils.VibrationUtils;
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecorderUseCase_Factory implements Factory<AudioRecorderUseCase> {
  private final Provider<AudioRecorderFactory> audioRecorderFactoryProvider;
  private final Provider<CacheFileManager> cacheFileManagerProvider;
  private final Provider<FileUtils> fileUtilsProvider;
  private final Provider<VibrationUtils> vibrationUtilsProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<UserPreferences> preferencesProvider;
  private final Provider<Clock> clockProvider;

  /**
   * Only stores the providers; no provider is called here, so making the factory creates nothing.
   */
  public AudioRecorderUseCase_Factory(Provider<AudioRecorderFactory> audioRecorderFactoryProvider, Provider<CacheFileManager> cacheFileManagerProvider, Provider<FileUtils> fileUtilsProvider, Provider<VibrationUtils> vibrationUtilsProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<UserPreferences> preferencesProvider, Provider<Clock> clockProvider) {
    this.audioRecorderFactoryProvider = audioRecorderFactoryProvider;
    this.cacheFileManagerProvider = cacheFileManagerProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.vibrationUtilsProvider = vibrationUtilsProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AudioRecorderUseCase get() {
    // Calls the providers left to right in the constructor's parameter order. Each call returns a
    // new AudioRecorderUseCase with its own recorder and emitter fields, so stop() on one never
    // reaches another's recording.
    return newInstance(audioRecorderFactoryProvider.get(), cacheFileManagerProvider.get(), fileUtilsProvider.get(), vibrationUtilsProvider.get(), schedulerProviderProvider.get(), preferencesProvider.get(), clockProvider.get());
  }

  public static AudioRecorderUseCase_Factory create(Provider<AudioRecorderFactory> audioRecorderFactoryProvider, Provider<CacheFileManager> cacheFileManagerProvider, Provider<FileUtils> fileUtilsProvider, Provider<VibrationUtils> vibrationUtilsProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<UserPreferences> preferencesProvider, Provider<Clock> clockProvider) {
    return new AudioRecorderUseCase_Factory(audioRecorderFactoryProvider, cacheFileManagerProvider, fileUtilsProvider, vibrationUtilsProvider, schedulerProviderProvider, preferencesProvider, clockProvider);
  }

  /**
   * Arguments must stay in the order of AudioRecorderUseCase's constructor. All seven types
   * differ, so a mismatch fails to compile rather than silently swapping values.
   */
  public static AudioRecorderUseCase newInstance(AudioRecorderFactory audioRecorderFactory, CacheFileManager cacheFileManager, FileUtils fileUtils, VibrationUtils vibrationUtils, SchedulerProvider schedulerProvider, UserPreferences preferences, Clock clock) {
    return new AudioRecorderUseCase(audioRecorderFactory, cacheFileManager, fileUtils, vibrationUtils, schedulerProvider, preferences, clock);
  }
}
