/*
 * Builds AppPreferences for dependency injection from a Context provider. get reads the provider
 * only when an instance is asked for, then delegates to newInstance.
 */
package ch.beekeeper.sdk.core.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AppPreferences; the component scopes the instance.
 */
public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  public AppPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AppPreferences_Factory create(Provider<Context> contextProvider) {
    return new AppPreferences_Factory(contextProvider);
  }

  /**
   * Callers that already hold a Context can use this directly and skip the provider; each call
   * constructs a new AppPreferences.
   */
  public static AppPreferences newInstance(Context context) {
    return new AppPreferences(context);
  }
}
