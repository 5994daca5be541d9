/*
 * Dagger factory for the use case that reads a video's saved playback position. get() resolves the
 * video repository on each call and constructs a new use case, while newInstance builds one from a
 * repository that is already available.
 */
package ch.beekeeper.sdk.ui.domains.videos.usecases;

import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RestoreVideoPositionUseCase_Factory implements Factory<RestoreVideoPositionUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public RestoreVideoPositionUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public RestoreVideoPositionUseCase get() {
    return newInstance(videoRepositoryProvider.get());
  }

  public static RestoreVideoPositionUseCase_Factory create(Provider<VideoRepository> videoRepositoryProvider) {
    return new RestoreVideoPositionUseCase_Factory(videoRepositoryProvider);
  }

  public static RestoreVideoPositionUseCase newInstance(VideoRepository videoRepository) {
    return new RestoreVideoPositionUseCase(videoRepository);
  }
}
