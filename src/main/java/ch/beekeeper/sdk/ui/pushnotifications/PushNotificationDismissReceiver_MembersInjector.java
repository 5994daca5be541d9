package ch.beekeeper.sdk.ui.pushnotifications;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushNotificationDismissReceiver_MembersInjector implements MembersInjector<PushNotificationDismissReceiver> {
  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  public PushNotificationDismissReceiver_MembersInjector(
      Provider<PushNotificationHandler> pushNotificationHandlerProvider) {
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
  }

  public static MembersInjector<PushNotificationDismissReceiver> create(
      Provider<PushNotificationHandler> pushNotificationHandlerProvider) {
    return new PushNotificationDismissReceiver_MembersInjector(pushNotificationHandlerProvider);
  }

  @Override
  public void injectMembers(PushNotificationDismissReceiver instance) {
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
  }

  public static void injectPushNotificationHandler(PushNotificationDismissReceiver instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }
}
