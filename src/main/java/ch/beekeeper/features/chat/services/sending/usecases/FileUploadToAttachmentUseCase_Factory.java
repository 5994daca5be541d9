/*
 * Produces FileUploadToAttachmentUseCase objects that need no inputs, and get and newInstance each
 * build a new one per call.
 */
package ch.beekeeper.features.chat.services.sending.usecases;

import dagger.internal.Factory;

public final class FileUploadToAttachmentUseCase_Factory implements Factory<FileUploadToAttachmentUseCase> {
  @Override
  public FileUploadToAttachmentUseCase get() {
    return newInstance();
  }

  public static FileUploadToAttachmentUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileUploadToAttachmentUseCase newInstance() {
    return new FileUploadToAttachmentUseCase();
  }

  /**
   * Holds the single factory that create returns, built when create first touches this class, with
   * the JVM's class initialization guarding concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final FileUploadToAttachmentUseCase_Factory INSTANCE = new FileUploadToAttachmentUseCase_Factory();
  }
}
