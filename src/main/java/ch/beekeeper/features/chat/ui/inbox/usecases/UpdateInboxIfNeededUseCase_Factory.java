/*
 * Produces UpdateInboxIfNeededUseCase objects for Dagger from two providers, one for the
 * ChatRepository and one for an XMPPConnectionMonitor. Each get() resolves the repository first,
 * then the monitor, and passes both to newInstance, which constructs a new use case.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.features.chat.xmpp.XMPPConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateInboxIfNeededUseCase_Factory implements Factory<UpdateInboxIfNeededUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Holds the XMPPConnectionMonitor provider under the name networkProvider. The matching
   * newInstance parameter is named network, and the repository parameter there is named
   * repository.
   */
  private final Provider<XMPPConnectionMonitor> networkProvider;

  public UpdateInboxIfNeededUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<XMPPConnectionMonitor> networkProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public UpdateInboxIfNeededUseCase get() {
    return newInstance(chatRepositoryProvider.get(), networkProvider.get());
  }

  public static UpdateInboxIfNeededUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<XMPPConnectionMonitor> networkProvider) {
    return new UpdateInboxIfNeededUseCase_Factory(chatRepositoryProvider, networkProvider);
  }

  /**
   * Takes ready instances in the same order get() resolves them. This order must match the
   * UpdateInboxIfNeededUseCase constructor.
   */
  public static UpdateInboxIfNeededUseCase newInstance(ChatRepository repository,
      XMPPConnectionMonitor network) {
    return new UpdateInboxIfNeededUseCase(repository, network);
  }
}
