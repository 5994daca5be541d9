/*
 * Hands a MessageSendingService.Starter to a FileUploadBroadcastReceiver that already exists,
 * reading it from the stored Provider when injectMembers runs and writing it straight into the
 * receiver's field.
 */
package ch.beekeeper.features.chat.services.sending;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileUploadBroadcastReceiver_MembersInjector implements MembersInjector<FileUploadBroadcastReceiver> {
  private final Provider<MessageSendingService.Starter> messageSendingServiceStarterProvider;

  public FileUploadBroadcastReceiver_MembersInjector(
      Provider<MessageSendingService.Starter> messageSendingServiceStarterProvider) {
    this.messageSendingServiceStarterProvider = messageSendingServiceStarterProvider;
  }

  public static MembersInjector<FileUploadBroadcastReceiver> create(
      Provider<MessageSendingService.Starter> messageSendingServiceStarterProvider) {
    return new FileUploadBroadcastReceiver_MembersInjector(messageSendingServiceStarterProvider);
  }

  @Override
  public void injectMembers(FileUploadBroadcastReceiver instance) {
    injectMessageSendingServiceStarter(instance, messageSendingServiceStarterProvider.get());
  }

  /**
   * The field is assigned directly with no check, so passing null leaves the receiver without a
   * starter.
   */
  public static void injectMessageSendingServiceStarter(FileUploadBroadcastReceiver instance,
      MessageSendingService.Starter messageSendingServiceStarter) {
    instance.messageSendingServiceStarter = messageSendingServiceStarter;
  }
}
