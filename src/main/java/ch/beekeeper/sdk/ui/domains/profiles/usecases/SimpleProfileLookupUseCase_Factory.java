/*
 * Dagger factory for the simple profile lookup use case. It keeps providers for the profile
 * repository and a SchedulerProvider, and each get() resolves both and constructs a new use case.
 * newInstance does the same from values that are already available.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases;

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleProfileLookupUseCase_Factory implements Factory<SimpleProfileLookupUseCase> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Despite its name, this field is a Provider of SchedulerProvider; calling get() on it yields
   * the SchedulerProvider that the use case receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public SimpleProfileLookupUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SimpleProfileLookupUseCase get() {
    return newInstance(profileRepositoryProvider.get(), schedulerProvider.get());
  }

  public static SimpleProfileLookupUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SimpleProfileLookupUseCase_Factory(profileRepositoryProvider, schedulerProvider);
  }

  public static SimpleProfileLookupUseCase newInstance(ProfileRepository profileRepository,
      SchedulerProvider schedulerProvider) {
    return new SimpleProfileLookupUseCase(profileRepository, schedulerProvider);
  }
}
