/*
 * Injects ConversationFragment's fields. The constructor keeps nine providers unresolved.
 * injectMembers fetches one value from each: six go to BaseFragment_MembersInjector's static
 * setters, and three fragment-specific fields are set by this class. Those three are the
 * push-notification handler, the drafts database and the chat analytics. The fragment's injected
 * fields stay unset until injectMembers has run.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics;
import ch.beekeeper.sdk.core.database.DraftsDatabase;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One provider per injected field, matching the order in which injectMembers assigns them.
 */
public final class ConversationFragment_MembersInjector implements MembersInjector<ConversationFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<DraftsDatabase> draftsProvider;

  private final Provider<LegacyChatAnalytics> chatAnalyticsProvider;

  /**
   * Only stores the providers, so creating this injector does not yet need any dependency to
   * exist. The parameter order matches create and the field order.
   */
  public ConversationFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<DraftsDatabase> draftsProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.draftsProvider = draftsProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  /**
   * Forwards its nine arguments positionally to the constructor. Swapping two providers of the
   * same type would go unnoticed by the compiler.
   */
  public static MembersInjector<ConversationFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<DraftsDatabase> draftsProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider) {
    return new ConversationFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, pushNotificationHandlerProvider, draftsProvider, chatAnalyticsProvider);
  }

  /**
   * Each call invokes every provider's get() once and overwrites all nine fields. Shared base
   * fields come first, followed by the fragment's own three fields in the order handler, drafts,
   * analytics.
   */
  @Override
  public void injectMembers(ConversationFragment instance) {
    // Reuses BaseFragment_MembersInjector's helpers, which accept this fragment, for the fields
    // common to fragments.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // From here on, the fields belong to ConversationFragment itself and are set by this class's
    // helpers.
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectDrafts(instance, draftsProvider.get());
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
  }

  /**
   * Direct assignment, so pushNotificationHandler must be accessible from this package. Because it
   * is public and static, code holding a handler can set the field without a provider.
   */
  public static void injectPushNotificationHandler(ConversationFragment instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  /**
   * Stores the DraftsDatabase reference as given; whatever object the provider returned is shared
   * with the fragment.
   */
  public static void injectDrafts(ConversationFragment instance, DraftsDatabase drafts) {
    instance.drafts = drafts;
  }

  /**
   * Sets chatAnalytics with the same direct, package-visible assignment as the other helpers.
   */
  public static void injectChatAnalytics(ConversationFragment instance,
      LegacyChatAnalytics chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }
}
