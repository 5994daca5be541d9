/*
 * Supplies AddChatMemberUseCase by reading a ChatRepository from the stored provider on each get
 * and passing it to the constructor, so every call yields a new use case. newInstance skips the
 * provider for callers that already hold a repository.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddChatMemberUseCase_Factory implements Factory<AddChatMemberUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public AddChatMemberUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public AddChatMemberUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static AddChatMemberUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new AddChatMemberUseCase_Factory(chatRepositoryProvider);
  }

  public static AddChatMemberUseCase newInstance(ChatRepository chatRepository) {
    return new AddChatMemberUseCase(chatRepository);
  }
}
