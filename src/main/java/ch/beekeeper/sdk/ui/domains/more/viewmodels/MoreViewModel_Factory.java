/*
 * Supplies MoreViewModel through Dagger's Factory from seven providers: the Application, feature
 * flags, four More screen use cases and user preferences. The providers are stored untouched at
 * construction; only get() resolves them, one after another in the order the fields are declared,
 * and hands the results to newInstance. newInstance is the single place that calls the
 * MoreViewModel constructor, so a change to that constructor's parameters has to be mirrored
 * there, in create and in this factory's constructor. Each get() yields a new view model.
 */
package ch.beekeeper.sdk.ui.domains.more.viewmodels;

import android.app.Application;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  /**
   * The Application is taken as a dependency like the others, so the view model is built with the
   * application object rather than with an activity.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider;

  private final Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider;

  /**
   * Two navigation extension use cases are injected side by side: the check that decides whether
   * an update is due and the fetch that performs it, the same pair the sync worker combines.
   */
  private final Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider;

  private final Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public MoreViewModel_Factory(Provider<Application> applicationProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider, Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider, Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider, Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider, Provider<UserPreferences> userPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.getMoreAdapterItemsUseCaseProvider = getMoreAdapterItemsUseCaseProvider;
    this.clickNavigationExtensionUseCaseProvider = clickNavigationExtensionUseCaseProvider;
    this.updateNavigationExtensionsIfNeededUseCaseProvider = updateNavigationExtensionsIfNeededUseCaseProvider;
    this.fetchNavigationExtensionsUseCaseProvider = fetchNavigationExtensionsUseCaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public MoreViewModel get() {
    // Every call resolves all seven providers up front, including those the view model may only
    // use later, so a failure building any dependency shows up here.
    return newInstance(applicationProvider.get(), featureFlagsProvider.get(), getMoreAdapterItemsUseCaseProvider.get(), clickNavigationExtensionUseCaseProvider.get(), updateNavigationExtensionsIfNeededUseCaseProvider.get(), fetchNavigationExtensionsUseCaseProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Static shortcut to the constructor, taking the same seven providers in the same order.
   */
  public static MoreViewModel_Factory create(Provider<Application> applicationProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider, Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider, Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider, Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider, Provider<UserPreferences> userPreferencesProvider) {
    return new MoreViewModel_Factory(applicationProvider, featureFlagsProvider, getMoreAdapterItemsUseCaseProvider, clickNavigationExtensionUseCaseProvider, updateNavigationExtensionsIfNeededUseCaseProvider, fetchNavigationExtensionsUseCaseProvider, userPreferencesProvider);
  }

  public static MoreViewModel newInstance(Application application, FeatureFlags featureFlags, GetMoreAdapterItemsUseCase getMoreAdapterItemsUseCase, ClickNavigationExtensionUseCase clickNavigationExtensionUseCase, UpdateNavigationExtensionsIfNeededUseCase updateNavigationExtensionsIfNeededUseCase, FetchNavigationExtensionsUseCase fetchNavigationExtensionsUseCase, UserPreferences userPreferences) {
    return new MoreViewModel(application, featureFlags, getMoreAdapterItemsUseCase, clickNavigationExtensionUseCase, updateNavigationExtensionsIfNeededUseCase, fetchNavigationExtensionsUseCase, userPreferences);
  }
}
