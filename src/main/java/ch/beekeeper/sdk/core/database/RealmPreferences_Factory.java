/*
 * Builds RealmPreferences from the Context the provider supplies. get() makes a new object on each
 * call, so keeping the single instance that @CoreScope asks for is left to the component.
 */
package ch.beekeeper.sdk.core.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for RealmPreferences; the component scopes the instance.
 */
public final class RealmPreferences_Factory implements Factory<RealmPreferences> {
  private final Provider<Context> contextProvider;

  public RealmPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static RealmPreferences_Factory create(Provider<Context> contextProvider) {
    return new RealmPreferences_Factory(contextProvider);
  }

  public static RealmPreferences newInstance(Context context) {
    return new RealmPreferences(context);
  }
}
