/*
 * Sets the five injected fields of a PushNotificationService from Dagger providers: client,
 * credentials, preferences, push analytics and clock. One provider per field is passed to create
 * or the constructor. The providers are not queried until injectMembers runs; that method asks
 * each one for a value and assigns the values to the service one after another. The public static
 * inject methods each write a single field, so other code can set one field without going through
 * the providers.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushNotificationService_MembersInjector implements MembersInjector<PushNotificationService> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets whatever a provider
   * hands out at that moment, whether a new object or a shared one.
   */
  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider;

  private final Provider<Clock> clockProvider;

  public PushNotificationService_MembersInjector(Provider<BeekeeperClient> clientProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider,
      Provider<Clock> clockProvider) {
    this.clientProvider = clientProvider;
    this.credentialsProvider = credentialsProvider;
    this.preferencesProvider = preferencesProvider;
    this.pushNotificationsAnalyticsProvider = pushNotificationsAnalyticsProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Has the same effect as the constructor. It only stores the providers and asks none of them for
   * a value.
   */
  public static MembersInjector<PushNotificationService> create(
      Provider<BeekeeperClient> clientProvider, Provider<BeekeeperCredentials> credentialsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider,
      Provider<Clock> clockProvider) {
    return new PushNotificationService_MembersInjector(clientProvider, credentialsProvider, preferencesProvider, pushNotificationsAnalyticsProvider, clockProvider);
  }

  /**
   * Fields are assigned in declaration order. A provider that throws leaves the fields after it
   * unset on the instance.
   */
  @Override
  public void injectMembers(PushNotificationService instance) {
    injectClient(instance, clientProvider.get());
    injectCredentials(instance, credentialsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPushNotificationsAnalytics(instance, pushNotificationsAnalyticsProvider.get());
    injectClock(instance, clockProvider.get());
  }

  /**
   * Assigns the field directly without checking the value, so a null client is stored as is.
   */
  public static void injectClient(PushNotificationService instance, BeekeeperClient client) {
    instance.client = client;
  }

  public static void injectCredentials(PushNotificationService instance,
      BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectPreferences(PushNotificationService instance,
      UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPushNotificationsAnalytics(PushNotificationService instance,
      PushNotificationsAnalytics pushNotificationsAnalytics) {
    instance.pushNotificationsAnalytics = pushNotificationsAnalytics;
  }

  public static void injectClock(PushNotificationService instance, Clock clock) {
    instance.clock = clock;
  }
}
