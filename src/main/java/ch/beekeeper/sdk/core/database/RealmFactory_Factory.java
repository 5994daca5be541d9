/*
 * Dagger factory that builds RealmFactory, holding only the Context provider, which it reads anew
 * on each get().
 */
package ch.beekeeper.sdk.core.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for RealmFactory; every get() returns a new instance over the current Context.
 */
public final class RealmFactory_Factory implements Factory<RealmFactory> {
  private final Provider<Context> contextProvider;

  public RealmFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmFactory get() {
    return newInstance(contextProvider.get());
  }

  public static RealmFactory_Factory create(Provider<Context> contextProvider) {
    return new RealmFactory_Factory(contextProvider);
  }

  /**
   * Each new RealmFactory runs Realm.init again in its constructor, while the configurations stay
   * shared through its companion map.
   */
  public static RealmFactory newInstance(Context context) {
    return new RealmFactory(context);
  }
}
