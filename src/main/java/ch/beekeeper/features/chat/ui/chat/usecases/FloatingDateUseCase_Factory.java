/*
 * Builds FloatingDateUseCase for Dagger from a SchedulerProvider provider, resolved on each get().
 * Every call returns a new use case with its own scroll and date subjects, so views that feed one
 * floating date must share one instance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FloatingDateUseCase_Factory implements Factory<FloatingDateUseCase> {
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public FloatingDateUseCase_Factory(Provider<SchedulerProvider> schedulerProviderProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public FloatingDateUseCase get() {
    return newInstance(schedulerProviderProvider.get());
  }

  public static FloatingDateUseCase_Factory create(Provider<SchedulerProvider> schedulerProviderProvider) {
    return new FloatingDateUseCase_Factory(schedulerProviderProvider);
  }

  public static FloatingDateUseCase newInstance(SchedulerProvider schedulerProvider) {
    return new FloatingDateUseCase(schedulerProvider);
  }
}
