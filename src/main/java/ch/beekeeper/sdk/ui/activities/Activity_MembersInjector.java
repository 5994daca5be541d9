/*
 * Fills Activity's three injected fields. It holds one Provider per field, and injectMembers asks
 * each for a value and writes it in: colours, then analytics, then the view-model factory. The
 * static inject methods are also called by subclasses' injectors, which set these three fields
 * through them before their own.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Activity_MembersInjector implements MembersInjector<Activity> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public Activity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<Activity> create(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new Activity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider);
  }

  /**
   * Each call asks every provider again. Whether the same object comes back depends on the
   * provider.
   */
  @Override
  public void injectMembers(Activity instance) {
    injectColors(instance, colorsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectColors(Activity instance, BeekeeperColors colors) {
    // Assigns the field directly. A Kotlin lateinit property exposes its backing field with the
    // setter's visibility, which lets this class reach it.
    instance.colors = colors;
  }

  public static void injectAnalytics(Activity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(Activity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
