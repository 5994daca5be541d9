/*
 * Fills a ConversationCreateFragment's injected fields: the six it shares with BaseFragment, plus
 * a legacy chat analytics object. The constructor, or the static create, stores seven providers,
 * one per field. injectMembers takes a value from each provider. It sets the base fields through
 * BaseFragment_MembersInjector's static setters, then sets chatAnalytics through this class's own
 * setter.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConversationCreateFragment_MembersInjector implements MembersInjector<ConversationCreateFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The only provider specific to this fragment. The other six mirror
   * BaseFragment_MembersInjector's providers in the same order.
   */
  private final Provider<LegacyChatAnalytics> chatAnalyticsProvider;

  public ConversationCreateFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  public static MembersInjector<ConversationCreateFragment> create(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    return new ConversationCreateFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, chatAnalyticsProvider);
  }

  @Override
  public void injectMembers(ConversationCreateFragment instance) {
    // Delegating the six base fields to BaseFragment_MembersInjector keeps one place that knows
    // those field names. A field added to BaseFragment still needs a provider and a call here, or
    // this injector leaves it unset.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The setters only assign, so setting the analytics field after the base fields isn't required
    // by anything they do.
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
  }

  /**
   * Public and static so a caller that already holds the analytics object can set it without
   * providers. The field is assigned directly, so it must not be private.
   */
  public static void injectChatAnalytics(ConversationCreateFragment instance, LegacyChatAnalytics chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }
}
