/*
 * Builds ChatRepository objects from six dependencies, each taken from its own provider. The
 * constructor or create stores the providers. get() resolves all of them in declaration order and
 * passes the values to newInstance, which calls the ChatRepository constructor. newInstance can
 * also be called directly with ready values, which skips the providers entirely.
 */
package ch.beekeeper.features.chat.data;

import ch.beekeeper.features.chat.xmpp.ChatActions;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatRepository_Factory implements Factory<ChatRepository> {
  private final Provider<ChatActions> chatActionsProvider;

  private final Provider<ChatDAO> chatDAOProvider;

  /**
   * Despite the field name, this holds a Provider of ChatServiceProvider. get() resolves it and
   * passes the resulting ChatServiceProvider object to the repository, not this Provider.
   */
  private final Provider<ChatServiceProvider> chatServiceProvider;

  private final Provider<ConfigDAO> configDAOProvider;

  private final Provider<FileDAO> fileDAOProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatRepository_Factory(Provider<ChatActions> chatActionsProvider,
      Provider<ChatDAO> chatDAOProvider, Provider<ChatServiceProvider> chatServiceProvider,
      Provider<ConfigDAO> configDAOProvider, Provider<FileDAO> fileDAOProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.chatActionsProvider = chatActionsProvider;
    this.chatDAOProvider = chatDAOProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.configDAOProvider = configDAOProvider;
    this.fileDAOProvider = fileDAOProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatRepository get() {
    // Each call resolves every provider again and constructs a new ChatRepository. The resolved
    // values are not checked for null here, so a null dependency reaches the ChatRepository
    // constructor unchanged.
    return newInstance(chatActionsProvider.get(), chatDAOProvider.get(), chatServiceProvider.get(), configDAOProvider.get(), fileDAOProvider.get(), schedulerProvider.get());
  }

  public static ChatRepository_Factory create(Provider<ChatActions> chatActionsProvider,
      Provider<ChatDAO> chatDAOProvider, Provider<ChatServiceProvider> chatServiceProvider,
      Provider<ConfigDAO> configDAOProvider, Provider<FileDAO> fileDAOProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatRepository_Factory(chatActionsProvider, chatDAOProvider, chatServiceProvider, configDAOProvider, fileDAOProvider, schedulerProvider);
  }

  public static ChatRepository newInstance(ChatActions chatActions, ChatDAO chatDAO,
      ChatServiceProvider chatServiceProvider, ConfigDAO configDAO, FileDAO fileDAO,
      SchedulerProvider schedulerProvider) {
    return new ChatRepository(chatActions, chatDAO, chatServiceProvider, configDAO, fileDAO, schedulerProvider);
  }
}
