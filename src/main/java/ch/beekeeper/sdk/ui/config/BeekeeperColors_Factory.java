/*
 * Creates a BeekeeperColors for Dagger from a context provider and a preferences provider. Each
 * get fetches both values and builds a new instance, leaving any reuse to the scope the component
 * applies.
 */
package ch.beekeeper.sdk.ui.config;

import android.content.Context;

import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeekeeperColors_Factory implements Factory<BeekeeperColors> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public BeekeeperColors_Factory(Provider<Context> contextProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BeekeeperColors get() {
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static BeekeeperColors_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new BeekeeperColors_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Builds from the given values; the constructor reads the stored colours at once.
   */
  public static BeekeeperColors newInstance(Context context, UserPreferences preferences) {
    return new BeekeeperColors(context, preferences);
  }
}
