/*
 * Creates LoadMessageDraftUseCase instances by pulling a ChatRepository from its provider and
 * passing it to the use case constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadMessageDraftUseCase_Factory implements Factory<LoadMessageDraftUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public LoadMessageDraftUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public LoadMessageDraftUseCase get() {
    // A fresh use case is built on every call, and the repository is looked up again through the
    // provider each time.
    return newInstance(chatRepositoryProvider.get());
  }

  public static LoadMessageDraftUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new LoadMessageDraftUseCase_Factory(chatRepositoryProvider);
  }

  public static LoadMessageDraftUseCase newInstance(ChatRepository chatRepository) {
    return new LoadMessageDraftUseCase(chatRepository);
  }
}
