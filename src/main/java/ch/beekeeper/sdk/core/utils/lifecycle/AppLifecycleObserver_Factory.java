/*
 * Dagger factory for AppLifecycleObserver, which takes no dependencies: get and newInstance build
 * a new observer on every call.
 */
package ch.beekeeper.sdk.core.utils.lifecycle;

import dagger.internal.Factory;

public final class AppLifecycleObserver_Factory implements Factory<AppLifecycleObserver> {
  @Override
  public AppLifecycleObserver get() {
    return newInstance();
  }

  public static AppLifecycleObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLifecycleObserver newInstance() {
    return new AppLifecycleObserver();
  }

  /**
   * Holds the one factory that create returns. It is built only when create first loads this
   * class.
   */
  private static final class InstanceHolder {
    private static final AppLifecycleObserver_Factory INSTANCE = new AppLifecycleObserver_Factory();
  }
}
