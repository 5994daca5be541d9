/*
 * Dagger members injector for MessageBarView. It keeps one Provider per injected field of the
 * view, eight in all, and injectMembers asks each for a value and assigns it through the matching
 * static inject method. The constructor and create take the providers in the same order and only
 * store them, so no dependency is resolved until a view is injected.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.VibrationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageBarView_MembersInjector implements MembersInjector<MessageBarView> {
  /**
   * One provider per lateinit field of the view; schedulerProviderProvider supplies the field
   * named schedulerProvider.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ProfileServiceProvider> profileServiceProvider;

  private final Provider<LegacyChatAnalytics> chatAnalyticsProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<VibrationUtils> vibrationUtilsProvider;

  /**
   * Stores the providers without calling them, so building the injector resolves nothing.
   */
  public MessageBarView_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ProfileServiceProvider> profileServiceProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<VibrationUtils> vibrationUtilsProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.vibrationUtilsProvider = vibrationUtilsProvider;
  }

  /**
   * Same parameter order as the constructor; all eight provider types differ, so the compiler
   * rejects any mix-up of the arguments.
   */
  public static MembersInjector<MessageBarView> create(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ProfileServiceProvider> profileServiceProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<VibrationUtils> vibrationUtilsProvider) {
    return new MessageBarView_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, profileServiceProvider, chatAnalyticsProvider, permissionCheckerProvider, schedulerProviderProvider, vibrationUtilsProvider);
  }

  @Override
  public void injectMembers(MessageBarView instance) {
    // Each provider is read once per injection, in the view's field declaration order; a provider
    // that hands out new instances gives every view its own.
    injectColors(instance, colorsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
    injectPermissionChecker(instance, permissionCheckerProvider.get());
    injectSchedulerProvider(instance, schedulerProviderProvider.get());
    injectVibrationUtils(instance, vibrationUtilsProvider.get());
  }

  /**
   * The static setters write the view's fields directly, which works because a Kotlin lateinit
   * property exposes its backing field with the property's visibility.
   */
  public static void injectColors(MessageBarView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectPreferences(MessageBarView instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * featureFlags has to be set before the view's init calls updateButtons, which reads it.
   */
  public static void injectFeatureFlags(MessageBarView instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectProfileService(MessageBarView instance, ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }

  public static void injectChatAnalytics(MessageBarView instance, LegacyChatAnalytics chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }

  public static void injectPermissionChecker(MessageBarView instance, PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  /**
   * schedulerProvider has to be set before the view's init builds its ClickOrHoldTouchListener
   * from it.
   */
  public static void injectSchedulerProvider(MessageBarView instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectVibrationUtils(MessageBarView instance, VibrationUtils vibrationUtils) {
    instance.vibrationUtils = vibrationUtils;
  }
}
