/*
 * Builds ArchiveChatUseCase objects from a ChatRepository and a ChatAnalytics that Providers
 * supply. create, like the constructor, only stores the two Providers. Each get call then takes
 * one value from each Provider and passes both through newInstance, so every call gives a new use
 * case.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchiveChatUseCase_Factory implements Factory<ArchiveChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public ArchiveChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public ArchiveChatUseCase get() {
    return newInstance(chatRepositoryProvider.get(), chatAnalyticsProvider.get());
  }

  public static ArchiveChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new ArchiveChatUseCase_Factory(chatRepositoryProvider, chatAnalyticsProvider);
  }

  /**
   * Skips the Providers entirely, and its argument order has to match the ArchiveChatUseCase
   * constructor: repository first, analytics second.
   */
  public static ArchiveChatUseCase newInstance(ChatRepository chatRepository,
      ChatAnalytics chatAnalytics) {
    return new ArchiveChatUseCase(chatRepository, chatAnalytics);
  }
}
