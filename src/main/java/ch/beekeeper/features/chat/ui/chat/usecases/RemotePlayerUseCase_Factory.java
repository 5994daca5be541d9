/*
 * Dagger factory for RemotePlayerUseCase, which is built from a voice recording download use case,
 * a local player use case and a SchedulerProvider. The constructor and create() only keep the
 * three providers. get() pulls one value from each at call time and passes them to newInstance in
 * that order, matching the use case's constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemotePlayerUseCase_Factory implements Factory<RemotePlayerUseCase> {
  private final Provider<VoiceRecordingDownloadUseCase> voiceRecordingDownloadUseCaseProvider;
  private final Provider<LocalPlayerUseCase> localPlayerUseCaseProvider;
  /**
   * Named schedulerProviderProvider because it is a Provider whose value is itself a
   * SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public RemotePlayerUseCase_Factory(Provider<VoiceRecordingDownloadUseCase> voiceRecordingDownloadUseCaseProvider, Provider<LocalPlayerUseCase> localPlayerUseCaseProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.voiceRecordingDownloadUseCaseProvider = voiceRecordingDownloadUseCaseProvider;
    this.localPlayerUseCaseProvider = localPlayerUseCaseProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public RemotePlayerUseCase get() {
    // The providers are read in the order download, local player, scheduler. A wrong order is
    // caught by the compiler, since the three types differ.
    return newInstance(voiceRecordingDownloadUseCaseProvider.get(), localPlayerUseCaseProvider.get(), schedulerProviderProvider.get());
  }

  public static RemotePlayerUseCase_Factory create(Provider<VoiceRecordingDownloadUseCase> voiceRecordingDownloadUseCaseProvider, Provider<LocalPlayerUseCase> localPlayerUseCaseProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new RemotePlayerUseCase_Factory(voiceRecordingDownloadUseCaseProvider, localPlayerUseCaseProvider, schedulerProviderProvider);
  }

  public static RemotePlayerUseCase newInstance(VoiceRecordingDownloadUseCase voiceRecordingDownloadUseCase, LocalPlayerUseCase localPlayerUseCase, SchedulerProvider schedulerProvider) {
    return new RemotePlayerUseCase(voiceRecordingDownloadUseCase, localPlayerUseCase, schedulerProvider);
  }
}
