/*
 * injectMembers reads one value from each provider. It writes the preferences field through the
 * base injector's static method, then the realm factory through injectRealmFactory.
 */
package ch.beekeeper.sdk.core.services.realtime;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the user preferences (of the base service) and the Realm factory of a
 * RealTimeUpdateService.
 */
public final class RealTimeUpdateService_MembersInjector implements MembersInjector<RealTimeUpdateService> {
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  public RealTimeUpdateService_MembersInjector(Provider<UserPreferences> preferencesProvider,
      Provider<RealmFactory> realmFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.realmFactoryProvider = realmFactoryProvider;
  }

  public static MembersInjector<RealTimeUpdateService> create(
      Provider<UserPreferences> preferencesProvider, Provider<RealmFactory> realmFactoryProvider) {
    return new RealTimeUpdateService_MembersInjector(preferencesProvider, realmFactoryProvider);
  }

  @Override
  public void injectMembers(RealTimeUpdateService instance) {
    // Reusing the base injector writes the inherited preferences field the same way as for a plain
    // BaseRealTimeService.
    BaseRealTimeService_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectRealmFactory(instance, realmFactoryProvider.get());
  }

  public static void injectRealmFactory(RealTimeUpdateService instance, RealmFactory realmFactory) {
    // Writes the lateinit property directly. Until this runs, process in the service throws on its
    // first use of realmFactory.
    instance.realmFactory = realmFactory;
  }
}
