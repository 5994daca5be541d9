/*
 * Dagger factory for the notifications view model. It holds one provider for each of the eight
 * constructor arguments. On each get(), it asks every provider for a value and passes the values
 * in constructor order. create builds the factory from providers, and newInstance builds the view
 * model from values that are already available. The argument order in the constructor, create, get
 * and newInstance must match the view model's constructor.
 */
package ch.beekeeper.sdk.ui.domains.notifications.viewmodels;

import android.app.Application;
import ch.beekeeper.sdk.core.analytics.domains.NotificationsAnalytics;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ClearPushNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.UpdateNotificationsIfNeededUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  /**
   * Application is passed on to the view model, which hands it to its base class.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider;

  private final Provider<UpdateNotificationsIfNeededUseCase> updateNotificationsIfNeededUseCaseProvider;

  private final Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider;

  private final Provider<ClearPushNotificationsUseCase> clearPushNotificationsUseCaseProvider;

  private final Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider;

  private final Provider<NotificationsAnalytics> notificationsAnalyticsProvider;

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public NotificationsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider,
      Provider<UpdateNotificationsIfNeededUseCase> updateNotificationsIfNeededUseCaseProvider,
      Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider,
      Provider<ClearPushNotificationsUseCase> clearPushNotificationsUseCaseProvider,
      Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider,
      Provider<NotificationsAnalytics> notificationsAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.fetchNotificationsUseCaseProvider = fetchNotificationsUseCaseProvider;
    this.updateNotificationsIfNeededUseCaseProvider = updateNotificationsIfNeededUseCaseProvider;
    this.markAllNotificationsAsReadUseCaseProvider = markAllNotificationsAsReadUseCaseProvider;
    this.clearPushNotificationsUseCaseProvider = clearPushNotificationsUseCaseProvider;
    this.resetNotificationCountUseCaseProvider = resetNotificationCountUseCaseProvider;
    this.notificationsAnalyticsProvider = notificationsAnalyticsProvider;
  }

  /**
   * Each call resolves all eight providers and returns a new view model. Whether dependencies such
   * as the repository are shared across calls depends on how each provider is scoped.
   */
  @Override
  public NotificationsViewModel get() {
    return newInstance(applicationProvider.get(), notificationRepositoryProvider.get(), fetchNotificationsUseCaseProvider.get(), updateNotificationsIfNeededUseCaseProvider.get(), markAllNotificationsAsReadUseCaseProvider.get(), clearPushNotificationsUseCaseProvider.get(), resetNotificationCountUseCaseProvider.get(), notificationsAnalyticsProvider.get());
  }

  /**
   * Static entry point that Dagger's generated component uses to build the factory; its arguments
   * are in the same order as the constructor.
   */
  public static NotificationsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider,
      Provider<UpdateNotificationsIfNeededUseCase> updateNotificationsIfNeededUseCaseProvider,
      Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider,
      Provider<ClearPushNotificationsUseCase> clearPushNotificationsUseCaseProvider,
      Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider,
      Provider<NotificationsAnalytics> notificationsAnalyticsProvider) {
    return new NotificationsViewModel_Factory(applicationProvider, notificationRepositoryProvider, fetchNotificationsUseCaseProvider, updateNotificationsIfNeededUseCaseProvider, markAllNotificationsAsReadUseCaseProvider, clearPushNotificationsUseCaseProvider, resetNotificationCountUseCaseProvider, notificationsAnalyticsProvider);
  }

  /**
   * Builds the view model straight from ready values, without providers, in the order of its
   * constructor parameters.
   */
  public static NotificationsViewModel newInstance(Application application,
      NotificationRepository notificationRepository,
      FetchNotificationsUseCase fetchNotificationsUseCase,
      UpdateNotificationsIfNeededUseCase updateNotificationsIfNeededUseCase,
      MarkAllNotificationsAsReadUseCase markAllNotificationsAsReadUseCase,
      ClearPushNotificationsUseCase clearPushNotificationsUseCase,
      ResetNotificationCountUseCase resetNotificationCountUseCase,
      NotificationsAnalytics notificationsAnalytics) {
    return new NotificationsViewModel(application, notificationRepository, fetchNotificationsUseCase, updateNotificationsIfNeededUseCase, markAllNotificationsAsReadUseCase, clearPushNotificationsUseCase, resetNotificationCountUseCase, notificationsAnalytics);
  }
}
