/*
 * injectMembers takes one UserPreferences from the provider and hands it to the static
 * injectPreferences, which writes the service's field. RealTimeUpdateService's injector calls that
 * same static method, so the base field is filled in one place for both services.
 */
package ch.beekeeper.sdk.core.services.realtime;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the user preferences of a real-time service, which the system creates.
 */
public final class BaseRealTimeService_MembersInjector implements MembersInjector<BaseRealTimeService> {
  private final Provider<UserPreferences> preferencesProvider;

  public BaseRealTimeService_MembersInjector(Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BaseRealTimeService> create(
      Provider<UserPreferences> preferencesProvider) {
    return new BaseRealTimeService_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(BaseRealTimeService instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(BaseRealTimeService instance, UserPreferences preferences) {
    // This is a direct field write, so any earlier value is replaced.
    instance.preferences = preferences;
  }
}
