/*
 * Supplies BeekeeperClient instances to the Dagger graph. The component obtains the factory
 * through create(); each get() reads the current Context from the provider and passes it to
 * newInstance, which calls the client's constructor.
 */
package ch.beekeeper.sdk.core.client.v2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BeekeeperClient from the app context; the component scopes it.
 */
public final class BeekeeperClient_Factory implements Factory<BeekeeperClient> {
  private final Provider<Context> contextProvider;

  public BeekeeperClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BeekeeperClient get() {
    return newInstance(contextProvider.get());
  }

  public static BeekeeperClient_Factory create(Provider<Context> contextProvider) {
    return new BeekeeperClient_Factory(contextProvider);
  }

  public static BeekeeperClient newInstance(Context context) {
    return new BeekeeperClient(context);
  }
}
