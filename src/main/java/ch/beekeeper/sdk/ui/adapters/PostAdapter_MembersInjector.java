package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for PostAdapter. It holds two providers, one for the ErrorHandler and
 * one for the StreamsAnalytics. injectMembers asks each provider once per call and writes the
 * values into the adapter's errorHandler and streamsAnalytics fields, through the matching static
 * methods.
 */
public final class PostAdapter_MembersInjector implements MembersInjector<PostAdapter> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  public PostAdapter_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  public static MembersInjector<PostAdapter> create(Provider<ErrorHandler> errorHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new PostAdapter_MembersInjector(errorHandlerProvider, streamsAnalyticsProvider);
  }

  @Override
  public void injectMembers(PostAdapter instance) {
    // The error handler is set first and the analytics second. Both fields are written before
    // injectMembers returns.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
  }

  public static void injectErrorHandler(PostAdapter instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStreamsAnalytics(PostAdapter instance, StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }
}
