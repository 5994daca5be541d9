/*
 * Builds FetchMessageDetailsUseCase objects for dagger from two javax.inject Providers, one for
 * ChatRepository and one for SimpleProfileLookupUseCase. get pulls a value from each provider and
 * passes both to newInstance, which calls the use case constructor. create only wraps the two
 * providers in a new factory and resolves nothing.
 */
package ch.beekeeper.features.chat.ui.messageinfo.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchMessageDetailsUseCase_Factory implements Factory<FetchMessageDetailsUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

  public FetchMessageDetailsUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
  }

  @Override
  public FetchMessageDetailsUseCase get() {
    // Both providers are asked again on every call, so whether two use cases share a repository or
    // a lookup depends on those providers, not on this factory.
    return newInstance(chatRepositoryProvider.get(), simpleProfileLookupUseCaseProvider.get());
  }

  public static FetchMessageDetailsUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider) {
    return new FetchMessageDetailsUseCase_Factory(chatRepositoryProvider, simpleProfileLookupUseCaseProvider);
  }

  public static FetchMessageDetailsUseCase newInstance(ChatRepository chatRepository,
      SimpleProfileLookupUseCase simpleProfileLookupUseCase) {
    return new FetchMessageDetailsUseCase(chatRepository, simpleProfileLookupUseCase);
  }
}
