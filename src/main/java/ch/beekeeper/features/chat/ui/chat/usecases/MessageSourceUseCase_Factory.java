/*
 * Builds MessageSourceUseCase objects from three dependencies: a ChatRepository, a
 * FetchMessagesUseCase and a MessagePaginatorFactory. The last two are types that
 * FetchMessagesUseCase_Factory and MessagePaginatorFactory_Factory in this package construct. Each
 * dependency sits behind its own provider, and all three are resolved together when get runs, then
 * passed to the constructor through newInstance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageSourceUseCase_Factory implements Factory<MessageSourceUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider;

  private final Provider<MessagePaginatorFactory> messagePaginatorFactoryProvider;

  public MessageSourceUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider,
      Provider<MessagePaginatorFactory> messagePaginatorFactoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.fetchMessagesUseCaseProvider = fetchMessagesUseCaseProvider;
    this.messagePaginatorFactoryProvider = messagePaginatorFactoryProvider;
  }

  @Override
  public MessageSourceUseCase get() {
    // Providers are read in constructor order, and whatever each one returns goes straight into a
    // fresh use case.
    return newInstance(chatRepositoryProvider.get(), fetchMessagesUseCaseProvider.get(), messagePaginatorFactoryProvider.get());
  }

  public static MessageSourceUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider,
      Provider<MessagePaginatorFactory> messagePaginatorFactoryProvider) {
    return new MessageSourceUseCase_Factory(chatRepositoryProvider, fetchMessagesUseCaseProvider, messagePaginatorFactoryProvider);
  }

  /**
   * Argument order must match the MessageSourceUseCase constructor, since the values are passed
   * positionally.
   */
  public static MessageSourceUseCase newInstance(ChatRepository chatRepository,
      FetchMessagesUseCase fetchMessagesUseCase,
      MessagePaginatorFactory messagePaginatorFactory) {
    return new MessageSourceUseCase(chatRepository, fetchMessagesUseCase, messagePaginatorFactory);
  }
}
