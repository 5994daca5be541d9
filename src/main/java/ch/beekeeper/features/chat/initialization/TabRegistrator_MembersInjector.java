/*
 * Fills the two dependency fields of an already constructed TabRegistrator. It pulls one value
 * from each stored Provider and assigns it straight to the matching field. injectMembers drives
 * the work, and the static inject methods do the single assignments, so they can also be called
 * directly with values already in hand.
 */
package ch.beekeeper.features.chat.initialization;

import ch.beekeeper.sdk.ui.adapters.HomeTabProvider;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabRegistrator_MembersInjector implements MembersInjector<TabRegistrator> {
  private final Provider<HomeTabProvider> homeTabProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public TabRegistrator_MembersInjector(Provider<HomeTabProvider> homeTabProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.homeTabProvider = homeTabProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  public static MembersInjector<TabRegistrator> create(Provider<HomeTabProvider> homeTabProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new TabRegistrator_MembersInjector(homeTabProvider, chatAnalyticsProvider);
  }

  @Override
  public void injectMembers(TabRegistrator instance) {
    // Each call asks both providers again, home tab first and analytics second, so injecting the
    // same instance twice overwrites both fields with what the providers return at that moment.
    injectHomeTabProvider(instance, homeTabProvider.get());
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
  }

  public static void injectHomeTabProvider(TabRegistrator instance, HomeTabProvider homeTabProvider) {
    instance.homeTabProvider = homeTabProvider;
  }

  public static void injectChatAnalytics(TabRegistrator instance, ChatAnalytics chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }
}
