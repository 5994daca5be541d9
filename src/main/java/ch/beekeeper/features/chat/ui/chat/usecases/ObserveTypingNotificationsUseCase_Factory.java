/*
 * Builds ObserveTypingNotificationsUseCase objects from a ChatRepository and a
 * SimpleProfileLookupUseCase, each kept behind its own provider. Both providers are resolved only
 * when get is called, and newInstance then hands the two values to the constructor in that order.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveTypingNotificationsUseCase_Factory implements Factory<ObserveTypingNotificationsUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

  public ObserveTypingNotificationsUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
  }

  @Override
  public ObserveTypingNotificationsUseCase get() {
    // The repository is resolved first and the profile lookup second. Every call queries both
    // providers again and yields a new use case.
    return newInstance(chatRepositoryProvider.get(), simpleProfileLookupUseCaseProvider.get());
  }

  public static ObserveTypingNotificationsUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider) {
    return new ObserveTypingNotificationsUseCase_Factory(chatRepositoryProvider, simpleProfileLookupUseCaseProvider);
  }

  /**
   * Lets code that already holds both dependencies build the use case directly, bypassing the
   * providers.
   */
  public static ObserveTypingNotificationsUseCase newInstance(ChatRepository chatRepository,
      SimpleProfileLookupUseCase simpleProfileLookupUseCase) {
    return new ObserveTypingNotificationsUseCase(chatRepository, simpleProfileLookupUseCase);
  }
}
