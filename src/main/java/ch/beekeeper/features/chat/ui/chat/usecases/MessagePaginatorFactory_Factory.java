/*
 * Builds MessagePaginatorFactory objects from the ChatRepository its provider returns, so that
 * type can be injected elsewhere, for example into MessageSourceUseCase, whose factory takes one.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePaginatorFactory_Factory implements Factory<MessagePaginatorFactory> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public MessagePaginatorFactory_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public MessagePaginatorFactory get() {
    // A separate MessagePaginatorFactory is constructed on each call, with the repository looked
    // up again through the provider.
    return newInstance(chatRepositoryProvider.get());
  }

  public static MessagePaginatorFactory_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new MessagePaginatorFactory_Factory(chatRepositoryProvider);
  }

  public static MessagePaginatorFactory newInstance(ChatRepository chatRepository) {
    return new MessagePaginatorFactory(chatRepository);
  }
}
