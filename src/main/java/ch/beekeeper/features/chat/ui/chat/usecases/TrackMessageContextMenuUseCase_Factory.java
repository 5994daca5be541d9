/*
 * Dagger factory for TrackMessageContextMenuUseCase with four dependencies: user preferences, the
 * chat repository, TrackingHelper and ChatAnalytics. The constructor and create() store the four
 * providers untouched. get() resolves them at call time and passes them, in that order, through
 * newInstance to the use case constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackMessageContextMenuUseCase_Factory implements Factory<TrackMessageContextMenuUseCase> {
  /**
   * The preferences provider comes first here, whereas the receipts tracking factory starts with
   * the repository. Each factory follows its own use case's constructor order.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public TrackMessageContextMenuUseCase_Factory(Provider<UserPreferences> preferencesProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public TrackMessageContextMenuUseCase get() {
    // All four types differ, so a wrong order is a compile error rather than a silent mix-up.
    return newInstance(preferencesProvider.get(), chatRepositoryProvider.get(), trackingHelperProvider.get(), chatAnalyticsProvider.get());
  }

  public static TrackMessageContextMenuUseCase_Factory create(Provider<UserPreferences> preferencesProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new TrackMessageContextMenuUseCase_Factory(preferencesProvider, chatRepositoryProvider, trackingHelperProvider, chatAnalyticsProvider);
  }

  /**
   * Builds the use case from four ready collaborators without providers.
   */
  public static TrackMessageContextMenuUseCase newInstance(UserPreferences preferences, ChatRepository chatRepository, TrackingHelper trackingHelper, ChatAnalytics chatAnalytics) {
    return new TrackMessageContextMenuUseCase(preferences, chatRepository, trackingHelper, chatAnalytics);
  }
}
