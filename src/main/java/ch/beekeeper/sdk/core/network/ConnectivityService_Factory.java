/*
 * Builds a ConnectivityService for dependency injection from the Context that its provider
 * supplies.
 */
package ch.beekeeper.sdk.core.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ConnectivityService, which registers its network callback at once; the component scopes it.
 */
public final class ConnectivityService_Factory implements Factory<ConnectivityService> {
  private final Provider<Context> contextProvider;

  public ConnectivityService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityService get() {
    // The provider is read on every call, so each get builds a new service with the context
    // returned at that moment.
    return newInstance(contextProvider.get());
  }

  public static ConnectivityService_Factory create(Provider<Context> contextProvider) {
    // Each call makes a new factory bound to the given provider.
    return new ConnectivityService_Factory(contextProvider);
  }

  public static ConnectivityService newInstance(Context context) {
    return new ConnectivityService(context);
  }
}
