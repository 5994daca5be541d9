/*
 * Dagger factory for UserSessionAnalytics, whose constructor takes no arguments. The holder class
 * keeps one factory for create(), while get() and newInstance() each construct a new
 * UserSessionAnalytics.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class UserSessionAnalytics_Factory implements Factory<UserSessionAnalytics> {
  @Override
  public UserSessionAnalytics get() {
    return newInstance();
  }

  public static UserSessionAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSessionAnalytics newInstance() {
    return new UserSessionAnalytics();
  }

  private static final class InstanceHolder {
    private static final UserSessionAnalytics_Factory INSTANCE = new UserSessionAnalytics_Factory();
  }
}
