/*
 * Builds RemovedFromChatUseCase objects that pair a ChatRepository with UserPreferences. Both come
 * from providers held by the factory, are resolved only when get runs, and are then passed to the
 * constructor in that order.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemovedFromChatUseCase_Factory implements Factory<RemovedFromChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Supplies the second constructor argument, the UserPreferences instance.
   */
  private final Provider<UserPreferences> preferencesProvider;

  public RemovedFromChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemovedFromChatUseCase get() {
    // Each call resolves both providers again and returns a newly constructed use case.
    return newInstance(chatRepositoryProvider.get(), preferencesProvider.get());
  }

  public static RemovedFromChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new RemovedFromChatUseCase_Factory(chatRepositoryProvider, preferencesProvider);
  }

  public static RemovedFromChatUseCase newInstance(ChatRepository chatRepository,
      UserPreferences preferences) {
    return new RemovedFromChatUseCase(chatRepository, preferences);
  }
}
