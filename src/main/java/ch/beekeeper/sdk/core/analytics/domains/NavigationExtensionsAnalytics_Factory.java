/*
 * Dagger factory for a class with no dependencies. create() always returns the one factory kept in
 * InstanceHolder, while get() and newInstance() build a new NavigationExtensionsAnalytics on each
 * call.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class NavigationExtensionsAnalytics_Factory implements Factory<NavigationExtensionsAnalytics> {
  @Override
  public NavigationExtensionsAnalytics get() {
    return newInstance();
  }

  public static NavigationExtensionsAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationExtensionsAnalytics newInstance() {
    return new NavigationExtensionsAnalytics();
  }

  private static final class InstanceHolder {
    private static final NavigationExtensionsAnalytics_Factory INSTANCE = new NavigationExtensionsAnalytics_Factory();
  }
}
