/*
 * Dagger factory for GetOrFetchMessageUseCase with one dependency: get takes a ChatRepository from
 * the stored provider and builds a new use case through newInstance, while create wraps a provider
 * in a new factory.
 */
package ch.beekeeper.features.chat.ui.messageinfo.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrFetchMessageUseCase_Factory implements Factory<GetOrFetchMessageUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetOrFetchMessageUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetOrFetchMessageUseCase get() {
    // The provider is asked on every call; this factory caches nothing.
    return newInstance(chatRepositoryProvider.get());
  }

  public static GetOrFetchMessageUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new GetOrFetchMessageUseCase_Factory(chatRepositoryProvider);
  }

  public static GetOrFetchMessageUseCase newInstance(ChatRepository chatRepository) {
    return new GetOrFetchMessageUseCase(chatRepository);
  }
}
