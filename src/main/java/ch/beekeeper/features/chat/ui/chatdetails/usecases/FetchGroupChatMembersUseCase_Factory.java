/*
 * Dagger factory for FetchGroupChatMembersUseCase. It keeps a ChatRepository provider and, on each
 * get(), builds a new use case from the provider's current value. create and newInstance give the
 * same wiring statically.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchGroupChatMembersUseCase_Factory implements Factory<FetchGroupChatMembersUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public FetchGroupChatMembersUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public FetchGroupChatMembersUseCase get() {
    // The repository is requested again on every call, so the provider alone decides whether it is
    // shared.
    return newInstance(chatRepositoryProvider.get());
  }

  public static FetchGroupChatMembersUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new FetchGroupChatMembersUseCase_Factory(chatRepositoryProvider);
  }

  public static FetchGroupChatMembersUseCase newInstance(ChatRepository chatRepository) {
    return new FetchGroupChatMembersUseCase(chatRepository);
  }
}
