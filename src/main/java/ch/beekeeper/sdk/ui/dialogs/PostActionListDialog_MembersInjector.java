package ch.beekeeper.sdk.ui.dialogs;

import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PostActionListDialog_MembersInjector implements MembersInjector<PostActionListDialog> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  public PostActionListDialog_MembersInjector(Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.credentialsProvider = credentialsProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  public static MembersInjector<PostActionListDialog> create(Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new PostActionListDialog_MembersInjector(featureFlagsProvider, errorHandlerProvider, credentialsProvider, streamsAnalyticsProvider);
  }

  @Override
  public void injectMembers(PostActionListDialog instance) {
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectCredentials(instance, credentialsProvider.get());
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
  }

  public static void injectFeatureFlags(PostActionListDialog instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectErrorHandler(PostActionListDialog instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectCredentials(PostActionListDialog instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectStreamsAnalytics(PostActionListDialog instance, StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }
}
