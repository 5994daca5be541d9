/*
 * Creates EditGroupChatUseCase around a ChatRepository. get fetches the repository from its
 * provider again and constructs a new use case every time. create and newInstance are the static
 * entry points, taking a provider or a ready repository.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditGroupChatUseCase_Factory implements Factory<EditGroupChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public EditGroupChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public EditGroupChatUseCase get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static EditGroupChatUseCase_Factory create(Provider<ChatRepository> chatRepositoryProvider) {
    return new EditGroupChatUseCase_Factory(chatRepositoryProvider);
  }

  public static EditGroupChatUseCase newInstance(ChatRepository chatRepository) {
    return new EditGroupChatUseCase(chatRepository);
  }
}
