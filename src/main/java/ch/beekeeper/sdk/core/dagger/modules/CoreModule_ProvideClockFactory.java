/*
 * The binding has no inputs, so one shared factory is enough. create() returns it from a lazily
 * loaded holder, yet each get() still builds a new Clock through CoreModule.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the Clock that CoreModule provides.
 */
public final class CoreModule_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static CoreModule_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideClock());
  }

  /**
   * The JVM initializes the holder class on the first call to create(), so the single instance is
   * built lazily and once, even across threads.
   */
  private static final class InstanceHolder {
    private static final CoreModule_ProvideClockFactory INSTANCE = new CoreModule_ProvideClockFactory();
  }
}
