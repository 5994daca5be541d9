/*
 * Supplies ClearPushNotificationsUseCase through Dagger's Factory from a single push notification
 * handler provider. get() resolves that provider each time and builds a new use case through
 * newInstance, while create and newInstance serve callers that hold a provider or an already
 * resolved handler.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases;

import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearPushNotificationsUseCase_Factory implements Factory<ClearPushNotificationsUseCase> {
  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  public ClearPushNotificationsUseCase_Factory(Provider<PushNotificationHandler> pushNotificationHandlerProvider) {
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
  }

  @Override
  public ClearPushNotificationsUseCase get() {
    return newInstance(pushNotificationHandlerProvider.get());
  }

  public static ClearPushNotificationsUseCase_Factory create(Provider<PushNotificationHandler> pushNotificationHandlerProvider) {
    return new ClearPushNotificationsUseCase_Factory(pushNotificationHandlerProvider);
  }

  public static ClearPushNotificationsUseCase newInstance(PushNotificationHandler pushNotificationHandler) {
    return new ClearPushNotificationsUseCase(pushNotificationHandler);
  }
}
