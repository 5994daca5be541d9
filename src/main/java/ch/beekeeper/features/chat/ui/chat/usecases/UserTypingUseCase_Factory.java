/*
 * Dagger factory for UserTypingUseCase, built from the chat repository, user preferences and a
 * SchedulerProvider. The constructor and create() keep the three providers without resolving them.
 * get() pulls one value from each at call time and passes them through newInstance to the use case
 * constructor in that order.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTypingUseCase_Factory implements Factory<UserTypingUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;
  private final Provider<UserPreferences> preferencesProvider;
  /**
   * A Provider whose value is a SchedulerProvider, hence the doubled name.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public UserTypingUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider, Provider<UserPreferences> preferencesProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public UserTypingUseCase get() {
    // The order is repository, preferences, scheduler. The types differ, so a swap would not
    // compile.
    return newInstance(chatRepositoryProvider.get(), preferencesProvider.get(), schedulerProviderProvider.get());
  }

  public static UserTypingUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider, Provider<UserPreferences> preferencesProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new UserTypingUseCase_Factory(chatRepositoryProvider, preferencesProvider, schedulerProviderProvider);
  }

  public static UserTypingUseCase newInstance(ChatRepository chatRepository, UserPreferences preferences, SchedulerProvider schedulerProvider) {
    return new UserTypingUseCase(chatRepository, preferences, schedulerProvider);
  }
}
