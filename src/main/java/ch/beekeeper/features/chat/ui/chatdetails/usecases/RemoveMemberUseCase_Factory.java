/*
 * Dagger factory for RemoveMemberUseCase, built from a ChatRepository provider and a
 * UserPreferences provider. get() asks both providers each time and builds a new use case. create
 * and newInstance give the same wiring statically.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoveMemberUseCase_Factory implements Factory<RemoveMemberUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Supplies the preferences whose userId the use case compares with the removed member, to tell
   * leaving apart from removing someone else.
   */
  private final Provider<UserPreferences> preferencesProvider;

  public RemoveMemberUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemoveMemberUseCase get() {
    // Arguments keep the constructor's order: repository first, then preferences.
    return newInstance(chatRepositoryProvider.get(), preferencesProvider.get());
  }

  public static RemoveMemberUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new RemoveMemberUseCase_Factory(chatRepositoryProvider, preferencesProvider);
  }

  public static RemoveMemberUseCase newInstance(ChatRepository chatRepository, UserPreferences preferences) {
    return new RemoveMemberUseCase(chatRepository, preferences);
  }
}
