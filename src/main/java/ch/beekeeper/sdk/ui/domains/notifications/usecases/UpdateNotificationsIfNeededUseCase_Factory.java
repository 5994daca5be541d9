/*
 * Builds the use case that decides whether stored notifications should be fetched again, for
 * Dagger to call. It holds providers for the notification repository and the connectivity service.
 * Each get() takes one value from each provider and passes both to the constructor. newInstance
 * builds the use case directly from values the caller already has.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases;

import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNotificationsIfNeededUseCase_Factory implements Factory<UpdateNotificationsIfNeededUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  public UpdateNotificationsIfNeededUseCase_Factory(Provider<NotificationRepository> notificationRepositoryProvider, Provider<ConnectivityService> connectivityServiceProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public UpdateNotificationsIfNeededUseCase get() {
    // Both providers are asked on every call, so whether the repository and connectivity service
    // are shared between instances depends on how those providers are scoped, not on this factory.
    return newInstance(notificationRepositoryProvider.get(), connectivityServiceProvider.get());
  }

  public static UpdateNotificationsIfNeededUseCase_Factory create(Provider<NotificationRepository> notificationRepositoryProvider, Provider<ConnectivityService> connectivityServiceProvider) {
    return new UpdateNotificationsIfNeededUseCase_Factory(notificationRepositoryProvider, connectivityServiceProvider);
  }

  public static UpdateNotificationsIfNeededUseCase newInstance(NotificationRepository notificationRepository, ConnectivityService connectivityService) {
    return new UpdateNotificationsIfNeededUseCase(notificationRepository, connectivityService);
  }
}
