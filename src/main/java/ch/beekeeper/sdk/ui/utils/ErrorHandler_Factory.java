/*
 * Creates ErrorHandler objects from a ConnectivityService provider. get() asks the provider again
 * and builds a new ErrorHandler on each call, while newInstance takes the service directly.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<ConnectivityService> networkProvider;

  public ErrorHandler_Factory(Provider<ConnectivityService> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public ErrorHandler get() {
    return newInstance(networkProvider.get());
  }

  public static ErrorHandler_Factory create(Provider<ConnectivityService> networkProvider) {
    return new ErrorHandler_Factory(networkProvider);
  }

  public static ErrorHandler newInstance(ConnectivityService network) {
    return new ErrorHandler(network);
  }
}
