/*
 * Builds CreateGroupChatUseCase objects for Dagger from four providers: a chat repository, a
 * profile repository, a config repository and chat analytics. The constructor and create only
 * store the providers. Each get() then asks every provider for a value and hands the four results
 * to newInstance, which calls the use case constructor. No instance is kept between calls, so each
 * get() yields a new use case.
 */
package ch.beekeeper.features.chat.ui.groupcreation.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGroupChatUseCase_Factory implements Factory<CreateGroupChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public CreateGroupChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public CreateGroupChatUseCase get() {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order. An exception from any one of them propagates, and no use case
    // is built.
    return newInstance(chatRepositoryProvider.get(), profileRepositoryProvider.get(), configRepositoryProvider.get(), chatAnalyticsProvider.get());
  }

  public static CreateGroupChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new CreateGroupChatUseCase_Factory(chatRepositoryProvider, profileRepositoryProvider, configRepositoryProvider, chatAnalyticsProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the use case without providers;
   * get() also ends here. The parameter order must match the CreateGroupChatUseCase constructor.
   */
  public static CreateGroupChatUseCase newInstance(ChatRepository chatRepository,
      ProfileRepository profileRepository, ConfigRepository configRepository,
      ChatAnalytics chatAnalytics) {
    return new CreateGroupChatUseCase(chatRepository, profileRepository, configRepository, chatAnalytics);
  }
}
