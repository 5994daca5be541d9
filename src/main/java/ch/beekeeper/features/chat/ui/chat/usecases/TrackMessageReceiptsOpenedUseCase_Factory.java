/*
 * Dagger factory for TrackMessageReceiptsOpenedUseCase, built from the chat repository,
 * TrackingHelper and ChatAnalytics. Unlike the context menu tracking factory, it takes no user
 * preferences. get() resolves the three providers each time and builds a new use case through
 * newInstance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackMessageReceiptsOpenedUseCase_Factory implements Factory<TrackMessageReceiptsOpenedUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public TrackMessageReceiptsOpenedUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public TrackMessageReceiptsOpenedUseCase get() {
    // The providers are read in the order repository, helper, analytics, the same order that
    // newInstance and the use case constructor take.
    return newInstance(chatRepositoryProvider.get(), trackingHelperProvider.get(), chatAnalyticsProvider.get());
  }

  public static TrackMessageReceiptsOpenedUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new TrackMessageReceiptsOpenedUseCase_Factory(chatRepositoryProvider, trackingHelperProvider, chatAnalyticsProvider);
  }

  /**
   * Direct construction with ready collaborators, and also the path get() uses.
   */
  public static TrackMessageReceiptsOpenedUseCase newInstance(ChatRepository chatRepository, TrackingHelper trackingHelper, ChatAnalytics chatAnalytics) {
    return new TrackMessageReceiptsOpenedUseCase(chatRepository, trackingHelper, chatAnalytics);
  }
}
