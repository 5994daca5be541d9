/*
 * Dagger members injector for WebViewFragment. It writes the six BaseFragment fields through
 * BaseFragment_MembersInjector, then the four fields WebViewFragment declares itself. The
 * constructor and create take the ten providers in one fixed order, and injectMembers draws one
 * value from each per call. The static inject methods are public so that injectors of subclasses,
 * such as UrlPromptFragment_MembersInjector, can reuse them for the inherited fields instead of
 * repeating the assignments.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * networkProvider and connectivityServiceProvider both supply a ConnectivityService, and each is
   * fetched separately. The first fills BaseFragment's network field and the second fills
   * WebViewFragment's connectivityService field.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs, so creating the
   * injector builds no dependency.
   */
  public WebViewFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.credentialsProvider = credentialsProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Arguments must follow the constructor's order. Mixing up providers of the same type would
   * compile and inject the wrong one.
   */
  public static MembersInjector<WebViewFragment> create(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new WebViewFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, credentialsProvider, beekeeperConfigProvider, connectivityServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCredentials(instance, credentialsProvider.get());
    injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    injectConnectivityService(instance, connectivityServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each setter writes just one field and can be called on its own, as
   * UrlPromptFragment_MembersInjector does. The direct write needs the field to be visible from
   * this package.
   */
  public static void injectCredentials(WebViewFragment instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectBeekeeperConfig(WebViewFragment instance, BeekeeperConfig beekeeperConfig) {
    instance.beekeeperConfig = beekeeperConfig;
  }

  public static void injectConnectivityService(WebViewFragment instance, ConnectivityService connectivityService) {
    instance.connectivityService = connectivityService;
  }

  public static void injectAnalytics(WebViewFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
