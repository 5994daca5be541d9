/*
 * Creates CustomKeyboardOptionSelectedUseCase objects for injection. It takes the ChatRepository
 * from the stored provider at request time and forwards it to the use case constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomKeyboardOptionSelectedUseCase_Factory implements Factory<CustomKeyboardOptionSelectedUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public CustomKeyboardOptionSelectedUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public CustomKeyboardOptionSelectedUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  /**
   * Does the same as the public constructor: it only stores the provider without calling it, so no
   * repository is obtained until get runs.
   */
  public static CustomKeyboardOptionSelectedUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new CustomKeyboardOptionSelectedUseCase_Factory(chatRepositoryProvider);
  }

  public static CustomKeyboardOptionSelectedUseCase newInstance(ChatRepository chatRepository) {
    return new CustomKeyboardOptionSelectedUseCase(chatRepository);
  }
}
