/*
 * Creates ProcessOutgoingMessageUseCase objects from four dependencies: the chat repository, the
 * file repository, the file-upload-to-attachment use case and a clock. get asks each stored
 * Provider for one value in that fixed order and forwards them to newInstance, which calls the
 * constructor. The constructor, create and newInstance take the four parameters in the same
 * positions. Each parameter has a distinct type, so if that order drifts out of line, compilation
 * fails instead of dependencies being silently swapped.
 */
package ch.beekeeper.features.chat.services.sending.usecases;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessOutgoingMessageUseCase_Factory implements Factory<ProcessOutgoingMessageUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUploadToAttachmentUseCase> fileUploadToAttachmentUseCaseProvider;

  private final Provider<Clock> clockProvider;

  public ProcessOutgoingMessageUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadToAttachmentUseCase> fileUploadToAttachmentUseCaseProvider,
      Provider<Clock> clockProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUploadToAttachmentUseCaseProvider = fileUploadToAttachmentUseCaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ProcessOutgoingMessageUseCase get() {
    // The four providers are queried left to right on every get, so a provider with side effects
    // runs once per created use case.
    return newInstance(chatRepositoryProvider.get(), fileRepositoryProvider.get(), fileUploadToAttachmentUseCaseProvider.get(), clockProvider.get());
  }

  public static ProcessOutgoingMessageUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadToAttachmentUseCase> fileUploadToAttachmentUseCaseProvider,
      Provider<Clock> clockProvider) {
    return new ProcessOutgoingMessageUseCase_Factory(chatRepositoryProvider, fileRepositoryProvider, fileUploadToAttachmentUseCaseProvider, clockProvider);
  }

  public static ProcessOutgoingMessageUseCase newInstance(ChatRepository chatRepository,
      FileRepository fileRepository, FileUploadToAttachmentUseCase fileUploadToAttachmentUseCase,
      Clock clock) {
    return new ProcessOutgoingMessageUseCase(chatRepository, fileRepository, fileUploadToAttachmentUseCase, clock);
  }
}
