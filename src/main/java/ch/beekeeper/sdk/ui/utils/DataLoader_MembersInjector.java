/*
 * Sets DataLoader's network field from a provider. DataLoader injects itself in its init block, so
 * network is already set by the time start subscribes to connectivity changes.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataLoader_MembersInjector implements MembersInjector<DataLoader> {
  private final Provider<ConnectivityService> networkProvider;

  public DataLoader_MembersInjector(Provider<ConnectivityService> networkProvider) {
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<DataLoader> create(Provider<ConnectivityService> networkProvider) {
    return new DataLoader_MembersInjector(networkProvider);
  }

  @Override
  public void injectMembers(DataLoader instance) {
    injectNetwork(instance, networkProvider.get());
  }

  public static void injectNetwork(DataLoader instance, ConnectivityService network) {
    instance.network = network;
  }
}
