package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushNotificationAvailabilityChecker_MembersInjector implements MembersInjector<PushNotificationAvailabilityChecker> {
  private final Provider<UserPreferences> preferencesProvider;

  public PushNotificationAvailabilityChecker_MembersInjector(
      Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PushNotificationAvailabilityChecker> create(
      Provider<UserPreferences> preferencesProvider) {
    return new PushNotificationAvailabilityChecker_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(PushNotificationAvailabilityChecker instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(PushNotificationAvailabilityChecker instance,
      UserPreferences preferences) {
    instance.preferences = preferences;
  }
}
