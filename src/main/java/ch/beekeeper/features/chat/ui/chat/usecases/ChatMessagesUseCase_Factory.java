/*
 * Builds ChatMessagesUseCase for Dagger from eight providers: four chat use cases from this
 * package, a profile lookup, feature flags, user preferences and schedulers. The providers are
 * stored unresolved and only called when get() runs, so every dependency is fetched lazily, once
 * per get(). Each call to get() returns a new ChatMessagesUseCase. Whether its dependencies are
 * shared with other instances depends on how those providers are bound, not on this class.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessagesUseCase_Factory implements Factory<ChatMessagesUseCase> {
  /**
   * The four use cases from this package are requested by their concrete classes, so each needs
   * its own binding or injectable constructor for this factory to be satisfied.
   */
  private final Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;
  private final Provider<ObserveTypingNotificationsUseCase> observeTypingNotificationsUseCaseProvider;
  private final Provider<MessageSourceUseCase> messageSourceUseCaseProvider;
  private final Provider<ObserveOutgoingChatMessagesUseCase> observeOutgoingChatMessagesUseCaseProvider;
  private final Provider<ObserveMessageFileDownloadsUseCase> observeMessageFileDownloadsUseCaseProvider;
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<UserPreferences> preferencesProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Stores the providers only; none is called here, so making the factory builds no use case.
   */
  public ChatMessagesUseCase_Factory(Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider, Provider<ObserveTypingNotificationsUseCase> observeTypingNotificationsUseCaseProvider, Provider<MessageSourceUseCase> messageSourceUseCaseProvider, Provider<ObserveOutgoingChatMessagesUseCase> observeOutgoingChatMessagesUseCaseProvider, Provider<ObserveMessageFileDownloadsUseCase> observeMessageFileDownloadsUseCaseProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<UserPreferences> preferencesProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.observeTypingNotificationsUseCaseProvider = observeTypingNotificationsUseCaseProvider;
    this.messageSourceUseCaseProvider = messageSourceUseCaseProvider;
    this.observeOutgoingChatMessagesUseCaseProvider = observeOutgoingChatMessagesUseCaseProvider;
    this.observeMessageFileDownloadsUseCaseProvider = observeMessageFileDownloadsUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ChatMessagesUseCase get() {
    // Calls each provider once, in constructor order, and passes the results straight to
    // newInstance. A provider that throws stops the build, and no use case is returned.
    return newInstance(simpleProfileLookupUseCaseProvider.get(), observeTypingNotificationsUseCaseProvider.get(), messageSourceUseCaseProvider.get(), observeOutgoingChatMessagesUseCaseProvider.get(), observeMessageFileDownloadsUseCaseProvider.get(), featureFlagsProvider.get(), preferencesProvider.get(), schedulerProviderProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static ChatMessagesUseCase_Factory create(Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider, Provider<ObserveTypingNotificationsUseCase> observeTypingNotificationsUseCaseProvider, Provider<MessageSourceUseCase> messageSourceUseCaseProvider, Provider<ObserveOutgoingChatMessagesUseCase> observeOutgoingChatMessagesUseCaseProvider, Provider<ObserveMessageFileDownloadsUseCase> observeMessageFileDownloadsUseCaseProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<UserPreferences> preferencesProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ChatMessagesUseCase_Factory(simpleProfileLookupUseCaseProvider, observeTypingNotificationsUseCaseProvider, messageSourceUseCaseProvider, observeOutgoingChatMessagesUseCaseProvider, observeMessageFileDownloadsUseCaseProvider, featureFlagsProvider, preferencesProvider, schedulerProviderProvider);
  }

  /**
   * The argument order mirrors ChatMessagesUseCase's constructor. All eight parameter types
   * differ, so a reordering cannot compile into silently swapped values.
   */
  public static ChatMessagesUseCase newInstance(SimpleProfileLookupUseCase simpleProfileLookupUseCase, ObserveTypingNotificationsUseCase observeTypingNotificationsUseCase, MessageSourceUseCase messageSourceUseCase, ObserveOutgoingChatMessagesUseCase observeOutgoingChatMessagesUseCase, ObserveMessageFileDownloadsUseCase observeMessageFileDownloadsUseCase, FeatureFlags featureFlags, UserPreferences preferences, SchedulerProvider schedulerProvider) {
    return new ChatMessagesUseCase(simpleProfileLookupUseCase, observeTypingNotificationsUseCase, messageSourceUseCase, observeOutgoingChatMessagesUseCase, observeMessageFileDownloadsUseCase, featureFlags, preferences, schedulerProvider);
  }
}
