/*
 * Supplies EditGroupChatMemberUseCase. get reads a ChatRepository from the provider stored at
 * construction and builds a new use case around it on each call. create wraps a provider in a new
 * factory, and newInstance builds the use case directly from a repository.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditGroupChatMemberUseCase_Factory implements Factory<EditGroupChatMemberUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public EditGroupChatMemberUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public EditGroupChatMemberUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static EditGroupChatMemberUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new EditGroupChatMemberUseCase_Factory(chatRepositoryProvider);
  }

  public static EditGroupChatMemberUseCase newInstance(ChatRepository chatRepository) {
    return new EditGroupChatMemberUseCase(chatRepository);
  }
}
