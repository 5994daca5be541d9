/*
 * Creates ArchiveUseCase objects for Dagger from a ChatRepository provider and a ChatAnalytics
 * provider. The providers are stored at construction. Each get() resolves both, the repository
 * first, and builds a new use case through newInstance.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchiveUseCase_Factory implements Factory<ArchiveUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public ArchiveUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public ArchiveUseCase get() {
    return newInstance(chatRepositoryProvider.get(), chatAnalyticsProvider.get());
  }

  public static ArchiveUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new ArchiveUseCase_Factory(chatRepositoryProvider, chatAnalyticsProvider);
  }

  /**
   * Usable directly with ready instances, skipping the providers. Its parameter order mirrors the
   * ArchiveUseCase constructor.
   */
  public static ArchiveUseCase newInstance(ChatRepository chatRepository,
      ChatAnalytics chatAnalytics) {
    return new ArchiveUseCase(chatRepository, chatAnalytics);
  }
}
