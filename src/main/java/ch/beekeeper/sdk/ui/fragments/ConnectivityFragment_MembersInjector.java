/*
 * Sets ConnectivityFragment's network and appLifecycleObserver fields. The two providers are held
 * from construction. injectMembers fetches one value from each and writes it through this class's
 * own static setters.
 */
package ch.beekeeper.sdk.ui.fragments;

import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityFragment_MembersInjector implements MembersInjector<ConnectivityFragment> {
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  public ConnectivityFragment_MembersInjector(Provider<ConnectivityService> networkProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    this.networkProvider = networkProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
  }

  public static MembersInjector<ConnectivityFragment> create(
      Provider<ConnectivityService> networkProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    return new ConnectivityFragment_MembersInjector(networkProvider, appLifecycleObserverProvider);
  }

  /**
   * Network is set before the lifecycle observer. Each call re-reads both providers and overwrites
   * both fields.
   */
  @Override
  public void injectMembers(ConnectivityFragment instance) {
    injectNetwork(instance, networkProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
  }

  /**
   * These plain assignments need both fields visible from this package. Being static, they can
   * inject already-held values without providers.
   */
  public static void injectNetwork(ConnectivityFragment instance, ConnectivityService network) {
    instance.network = network;
  }

  public static void injectAppLifecycleObserver(ConnectivityFragment instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }
}
