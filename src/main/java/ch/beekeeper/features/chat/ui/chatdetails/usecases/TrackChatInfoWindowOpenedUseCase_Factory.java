/*
 * Builds TrackChatInfoWindowOpenedUseCase objects from a TrackingHelper, which is imported from
 * the chat screen's use-case package, and a ChatAnalytics. The constructor or create stores both
 * Providers. Only get reads them, taking one value from each on every call, and then newInstance
 * constructs the use case.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackChatInfoWindowOpenedUseCase_Factory implements Factory<TrackChatInfoWindowOpenedUseCase> {
  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public TrackChatInfoWindowOpenedUseCase_Factory(
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public TrackChatInfoWindowOpenedUseCase get() {
    // Java evaluates these arguments left to right, so TrackingHelper is fetched before
    // ChatAnalytics, in the constructor's parameter order.
    return newInstance(trackingHelperProvider.get(), chatAnalyticsProvider.get());
  }

  public static TrackChatInfoWindowOpenedUseCase_Factory create(
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new TrackChatInfoWindowOpenedUseCase_Factory(trackingHelperProvider, chatAnalyticsProvider);
  }

  /**
   * Lets a caller build the use case without any Providers when both dependencies are already at
   * hand.
   */
  public static TrackChatInfoWindowOpenedUseCase newInstance(
      TrackingHelper trackingHelper, ChatAnalytics chatAnalytics) {
    return new TrackChatInfoWindowOpenedUseCase(trackingHelper, chatAnalytics);
  }
}
