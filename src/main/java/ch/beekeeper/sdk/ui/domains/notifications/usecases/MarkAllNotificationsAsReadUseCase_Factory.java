/*
 * Supplies MarkAllNotificationsAsReadUseCase through Dagger's Factory from a notification
 * repository provider. get() resolves the provider on every call and builds a new use case with it
 * through newInstance.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases;

import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAllNotificationsAsReadUseCase_Factory implements Factory<MarkAllNotificationsAsReadUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public MarkAllNotificationsAsReadUseCase_Factory(Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public MarkAllNotificationsAsReadUseCase get() {
    return newInstance(notificationRepositoryProvider.get());
  }

  public static MarkAllNotificationsAsReadUseCase_Factory create(Provider<NotificationRepository> notificationRepositoryProvider) {
    return new MarkAllNotificationsAsReadUseCase_Factory(notificationRepositoryProvider);
  }

  /**
   * Takes an already resolved repository, for callers that have no provider.
   */
  public static MarkAllNotificationsAsReadUseCase newInstance(NotificationRepository notificationRepository) {
    return new MarkAllNotificationsAsReadUseCase(notificationRepository);
  }
}
