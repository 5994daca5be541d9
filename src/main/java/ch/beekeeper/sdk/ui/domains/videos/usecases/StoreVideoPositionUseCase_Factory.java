/*
 * Dagger factory for the use case that saves a video's playback position. get() resolves the video
 * repository on each call and constructs a new use case, while newInstance builds one from a
 * repository that is already available.
 */
package ch.beekeeper.sdk.ui.domains.videos.usecases;

import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreVideoPositionUseCase_Factory implements Factory<StoreVideoPositionUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public StoreVideoPositionUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public StoreVideoPositionUseCase get() {
    return newInstance(videoRepositoryProvider.get());
  }

  public static StoreVideoPositionUseCase_Factory create(Provider<VideoRepository> videoRepositoryProvider) {
    return new StoreVideoPositionUseCase_Factory(videoRepositoryProvider);
  }

  public static StoreVideoPositionUseCase newInstance(VideoRepository videoRepository) {
    return new StoreVideoPositionUseCase(videoRepository);
  }
}
