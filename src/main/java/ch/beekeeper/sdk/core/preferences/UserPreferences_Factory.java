/*
 * Builds UserPreferences for dependency injection. get reads the Context provider only when it is
 * called and passes that context to newInstance.
 */
package ch.beekeeper.sdk.core.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for UserPreferences; the component scopes the instance.
 */
public final class UserPreferences_Factory implements Factory<UserPreferences> {
  private final Provider<Context> contextProvider;

  public UserPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static UserPreferences_Factory create(Provider<Context> contextProvider) {
    // Returns a new factory on every call, each bound to its own provider.
    return new UserPreferences_Factory(contextProvider);
  }

  public static UserPreferences newInstance(Context context) {
    // Nothing is cached here, so two calls give two separate UserPreferences objects.
    return new UserPreferences(context);
  }
}
