/*
 * Supplies FetchNotificationsUseCase through Dagger's Factory from a notification repository
 * provider. Each get() resolves it and builds a new use case through newInstance; create and
 * newInstance are the static entry points for a provider or an already resolved repository.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases;

import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchNotificationsUseCase_Factory implements Factory<FetchNotificationsUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public FetchNotificationsUseCase_Factory(Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public FetchNotificationsUseCase get() {
    return newInstance(notificationRepositoryProvider.get());
  }

  public static FetchNotificationsUseCase_Factory create(Provider<NotificationRepository> notificationRepositoryProvider) {
    return new FetchNotificationsUseCase_Factory(notificationRepositoryProvider);
  }

  public static FetchNotificationsUseCase newInstance(NotificationRepository notificationRepository) {
    return new FetchNotificationsUseCase(notificationRepository);
  }
}
