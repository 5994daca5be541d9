/*
 * Holds one provider for the RealmFactory of a PushNotificationStorage. injectMembers asks the
 * provider for a value on each call and writes it into the instance's realmFactory field.
 * injectRealmFactory does the same write with a value the caller supplies.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.database.RealmFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationStorage_MembersInjector implements MembersInjector<PushNotificationStorage> {
  private final Provider<RealmFactory> realmFactoryProvider;

  public PushNotificationStorage_MembersInjector(Provider<RealmFactory> realmFactoryProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
  }

  public static MembersInjector<PushNotificationStorage> create(
      Provider<RealmFactory> realmFactoryProvider) {
    return new PushNotificationStorage_MembersInjector(realmFactoryProvider);
  }

  @Override
  public void injectMembers(PushNotificationStorage instance) {
    injectRealmFactory(instance, realmFactoryProvider.get());
  }

  /**
   * Plain field write with no check. Until it runs, reading the lateinit realmFactory throws.
   */
  public static void injectRealmFactory(PushNotificationStorage instance, RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }
}
