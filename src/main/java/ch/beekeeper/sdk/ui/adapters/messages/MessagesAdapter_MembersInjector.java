/*
 * A Dagger members injector for MessagesAdapter. It keeps one Provider for each of the adapter's
 * four injected fields, and injectMembers takes one value from each provider and assigns it to the
 * matching field. The static inject methods each set a single field and can be called on their
 * own. create only calls the constructor.
 */
package ch.beekeeper.sdk.ui.adapters.messages;

import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesAdapter_MembersInjector implements MembersInjector<MessagesAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<LegacyChatAnalytics> chatAnalyticsProvider;

  /**
   * Stores the providers without calling them; values are fetched only when an instance is
   * injected.
   */
  public MessagesAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  public static MembersInjector<MessagesAdapter> create(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    return new MessagesAdapter_MembersInjector(colorsProvider, preferencesProvider, errorHandlerProvider, chatAnalyticsProvider);
  }

  @Override
  public void injectMembers(MessagesAdapter instance) {
    // Each provider is asked once per injected instance, in the order colors, preferences, error
    // handler, analytics.
    injectColors(instance, colorsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible to this class.
   */
  public static void injectColors(MessagesAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectPreferences(MessagesAdapter instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectErrorHandler(MessagesAdapter instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectChatAnalytics(MessagesAdapter instance, LegacyChatAnalytics chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }
}
