/*
 * Dagger factory for TrackChatOpenedUseCase, combining a TrackingHelper with ChatAnalytics. get()
 * resolves both providers on every call, so the factory holds no use case instance of its own.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackChatOpenedUseCase_Factory implements Factory<TrackChatOpenedUseCase> {
  /**
   * Supplied by whatever binding Dagger has for TrackingHelper, which has its own factory in this
   * package.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public TrackChatOpenedUseCase_Factory(Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public TrackChatOpenedUseCase get() {
    return newInstance(trackingHelperProvider.get(), chatAnalyticsProvider.get());
  }

  public static TrackChatOpenedUseCase_Factory create(Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new TrackChatOpenedUseCase_Factory(trackingHelperProvider, chatAnalyticsProvider);
  }

  /**
   * Constructor call used by get(). The helper comes before the analytics.
   */
  public static TrackChatOpenedUseCase newInstance(TrackingHelper trackingHelper, ChatAnalytics chatAnalytics) {
    return new TrackChatOpenedUseCase(trackingHelper, chatAnalytics);
  }
}
