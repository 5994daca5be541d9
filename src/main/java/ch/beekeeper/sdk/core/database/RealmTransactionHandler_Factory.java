/*
 * Builds RealmTransactionHandler from the provided Context. Each handler made here creates its own
 * RealmFactory, so every get() also runs Realm.init once more; the Realm configurations are still
 * shared through RealmFactory's companion map.
 */
package ch.beekeeper.sdk.core.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for RealmTransactionHandler; every get() returns a new instance over the current Context.
 */
public final class RealmTransactionHandler_Factory implements Factory<RealmTransactionHandler> {
  private final Provider<Context> contextProvider;

  public RealmTransactionHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmTransactionHandler get() {
    return newInstance(contextProvider.get());
  }

  public static RealmTransactionHandler_Factory create(Provider<Context> contextProvider) {
    return new RealmTransactionHandler_Factory(contextProvider);
  }

  public static RealmTransactionHandler newInstance(Context context) {
    return new RealmTransactionHandler(context);
  }
}
