/*
 * Sets the realmFactory and network fields of a BackgroundRealmService from two Dagger providers.
 * injectMembers queries both providers and assigns realmFactory first, then network. The static
 * inject methods each assign one field; MessageSendingService_MembersInjector calls them to fill
 * the fields its service has as a BackgroundRealmService.
 */
package ch.beekeeper.sdk.ui.services;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;

import io.realm.RealmObject;

import javax.inject.Provider;

/**
 * The type parameter only follows the service's model type; the same two fields are set whatever T
 * is.
 */
public final class BackgroundRealmService_MembersInjector<T extends RealmObject> implements MembersInjector<BackgroundRealmService<T>> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<ConnectivityService> networkProvider;

  public BackgroundRealmService_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<ConnectivityService> networkProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.networkProvider = networkProvider;
  }

  public static <T extends RealmObject> MembersInjector<BackgroundRealmService<T>> create(
      Provider<RealmFactory> realmFactoryProvider, Provider<ConnectivityService> networkProvider) {
    // T is taken from the caller's context, and the returned injector serves services of that one
    // model type.
    return new BackgroundRealmService_MembersInjector<T>(realmFactoryProvider, networkProvider);
  }

  @Override
  public void injectMembers(BackgroundRealmService<T> instance) {
    // If the first provider throws, network stays unset on the instance.
    injectRealmFactory(instance, realmFactoryProvider.get());
    injectNetwork(instance, networkProvider.get());
  }

  /**
   * Plain assignment with no check; a null factory is stored as is.
   */
  public static <T extends RealmObject> void injectRealmFactory(BackgroundRealmService<T> instance,
      RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }

  public static <T extends RealmObject> void injectNetwork(BackgroundRealmService<T> instance,
      ConnectivityService network) {
    instance.network = network;
  }
}
