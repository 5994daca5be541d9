/*
 * Dagger factory for TrackingHelper, which the chat opened, context menu, receipts opened and send
 * message factories in this package take as a provider. It needs a chat repository and a file
 * repository. get() resolves both providers each time and builds a new helper through newInstance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingHelper_Factory implements Factory<TrackingHelper> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public TrackingHelper_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public TrackingHelper get() {
    // Chat repository first, file repository second, matching the helper's constructor.
    return newInstance(chatRepositoryProvider.get(), fileRepositoryProvider.get());
  }

  public static TrackingHelper_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new TrackingHelper_Factory(chatRepositoryProvider, fileRepositoryProvider);
  }

  public static TrackingHelper newInstance(ChatRepository chatRepository, FileRepository fileRepository) {
    return new TrackingHelper(chatRepository, fileRepository);
  }
}
