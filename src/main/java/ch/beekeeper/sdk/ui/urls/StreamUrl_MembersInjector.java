/*
 * Fills StreamUrl's realmFactory field from a provider, taking a new get() on each injectMembers
 * call. The static injectRealmFactory writes the field directly, without a provider.
 */
package ch.beekeeper.sdk.ui.urls;

import ch.beekeeper.sdk.core.database.RealmFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class StreamUrl_MembersInjector implements MembersInjector<StreamUrl> {
  private final Provider<RealmFactory> realmFactoryProvider;

  public StreamUrl_MembersInjector(Provider<RealmFactory> realmFactoryProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
  }

  public static MembersInjector<StreamUrl> create(Provider<RealmFactory> realmFactoryProvider) {
    return new StreamUrl_MembersInjector(realmFactoryProvider);
  }

  @Override
  public void injectMembers(StreamUrl instance) {
    injectRealmFactory(instance, realmFactoryProvider.get());
  }

  public static void injectRealmFactory(StreamUrl instance, RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }
}
