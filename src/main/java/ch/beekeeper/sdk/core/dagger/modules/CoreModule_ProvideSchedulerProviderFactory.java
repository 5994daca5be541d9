/*
 * Supplies the SchedulerProvider that CoreModule builds with no inputs. The factory has no fields,
 * so create() hands back one shared instance from InstanceHolder instead of a new factory each
 * time.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the SchedulerProvider that CoreModule provides.
 */
public final class CoreModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider();
  }

  public static CoreModule_ProvideSchedulerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideSchedulerProvider() {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideSchedulerProvider());
  }

  /**
   * The JVM initializes this holder class once, on its first use by create(), so INSTANCE is built
   * lazily.
   */
  private static final class InstanceHolder {
    private static final CoreModule_ProvideSchedulerProviderFactory INSTANCE = new CoreModule_ProvideSchedulerProviderFactory();
  }
}
