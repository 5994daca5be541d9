/*
 * Supplies GetMoreAdapterItemsUseCase through Dagger's Factory from four providers: feature flags,
 * config repository, navigation extension repository and scheduler provider. The providers are
 * kept as given and resolved only inside get(), so building the factory creates none of the
 * dependencies. Each get() resolves all four in that fixed order and passes them to newInstance,
 * which builds a new use case.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases;

import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetMoreAdapterItemsUseCase_Factory implements Factory<GetMoreAdapterItemsUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  /**
   * The field holds a Provider of SchedulerProvider, hence the doubled word; calling get() on it
   * yields the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public GetMoreAdapterItemsUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.navigationExtensionRepositoryProvider = navigationExtensionRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public GetMoreAdapterItemsUseCase get() {
    return newInstance(featureFlagsProvider.get(), configRepositoryProvider.get(), navigationExtensionRepositoryProvider.get(), schedulerProviderProvider.get());
  }

  public static GetMoreAdapterItemsUseCase_Factory create(Provider<FeatureFlags> featureFlagsProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new GetMoreAdapterItemsUseCase_Factory(featureFlagsProvider, configRepositoryProvider, navigationExtensionRepositoryProvider, schedulerProviderProvider);
  }

  /**
   * Takes already resolved instances, so code that holds the dependencies directly can build the
   * use case without any providers.
   */
  public static GetMoreAdapterItemsUseCase newInstance(FeatureFlags featureFlags, ConfigRepository configRepository, NavigationExtensionRepository navigationExtensionRepository, SchedulerProvider schedulerProvider) {
    return new GetMoreAdapterItemsUseCase(featureFlags, configRepository, navigationExtensionRepository, schedulerProvider);
  }
}
