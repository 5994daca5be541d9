/*
 * Fills four fields of a CommentAdapter that already exists: colors, feature flags, error handler
 * and streams analytics. The providers are stored at construction and not called until
 * injectMembers runs. Each injectMembers call then pulls one value from every provider and hands
 * it to the matching static setter, which writes the field directly. The static setters can also
 * be called on their own to set a single field.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentAdapter_MembersInjector implements MembersInjector<CommentAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  public CommentAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  public static MembersInjector<CommentAdapter> create(Provider<BeekeeperColors> colorsProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new CommentAdapter_MembersInjector(colorsProvider, featureFlagsProvider, errorHandlerProvider, streamsAnalyticsProvider);
  }

  /**
   * Fields are set in this fixed order. If a provider's get throws, the fields before it are
   * already assigned and the rest keep their earlier values. No null check is made, so a null from
   * a provider is stored as is.
   */
  @Override
  public void injectMembers(CommentAdapter instance) {
    injectColors(instance, colorsProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
  }

  /**
   * The field is assigned directly from another class, so the CommentAdapter field cannot be
   * private, and each call replaces any earlier value.
   */
  public static void injectColors(CommentAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectFeatureFlags(CommentAdapter instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectErrorHandler(CommentAdapter instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStreamsAnalytics(CommentAdapter instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }
}
