/*
 * Builds GetNextMessageParametersUseCase instances for dependency injection, resolving their
 * single ChatRepository dependency from a provider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNextMessageParametersUseCase_Factory implements Factory<GetNextMessageParametersUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetNextMessageParametersUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetNextMessageParametersUseCase get() {
    // Resolution happens at call time, so any exception thrown by the provider propagates out of
    // get. Each successful call returns a newly constructed use case.
    return newInstance(chatRepositoryProvider.get());
  }

  public static GetNextMessageParametersUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new GetNextMessageParametersUseCase_Factory(chatRepositoryProvider);
  }

  public static GetNextMessageParametersUseCase newInstance(ChatRepository chatRepository) {
    return new GetNextMessageParametersUseCase(chatRepository);
  }
}
