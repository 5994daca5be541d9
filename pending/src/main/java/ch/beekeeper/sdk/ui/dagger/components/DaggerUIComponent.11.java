package ch.beekeeper.sdk.ui.dagger.components;

import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.GroupConversationCreateActivity;
import ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity;
import ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.HomeActivity;
import ch.beekeeper.sdk.ui.activities.HomeActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.ImagesActivity;
import ch.beekeeper.sdk.ui.activities.InformationActivity;
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity;
import ch.beekeeper.sdk.ui.activities.InviteUserActivity;
import ch.beekeeper.sdk.ui.activities.MessageInfoActivity;
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity;
import ch.beekeeper.sdk.ui.utils.PromptHandler;
import dagger.internal.Preconditions;

/**
 * Component for the UI activities. It wires core services, read through coreComponent, together
 * with UI-level providers held on this class. Each activity is filled through the member injectors
 * of its class hierarchy.
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Holds a reference to this component so the nested static subcomponent can reach the
   * component's providers and coreComponent through a plain field.
   */
  private final DaggerUIComponent uIComponent = this;

  /**
   * Subcomponent that injects dependencies into the UI activities.
   */
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    /**
     * Every injection method reads its providers through this field, so all activities injected by
     * one subcomponent share the same parent component.
     */
    private final DaggerUIComponent uIComponent;

    /**
     * Fills the fields shared by every activity and base activity, and nothing else. It returns
     * the same instance it was given, so callers may ignore the result.
     */
    private GroupConversationCreateActivity injectGroupConversationCreateActivity(
        GroupConversationCreateActivity instance) {
      // Injectors run from the most general type to the most specific: Activity first, then
      // BaseActivity, then the concrete class. Keep new setters in the group of the class that
      // declares the field.
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws a NullPointerException if the core component returns
      // null. Injection then stops at that line, and the fields set by earlier lines stay set on
      // the activity.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      // The view model factory comes from a provider on the parent component. Every activity here
      // gets its factory from that one source.
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      // The error handler comes from a component provider rather than coreComponent, so no null
      // check wraps it.
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      // realmFactory() is a method on the component rather than a provider field. It is called
      // again for each injected activity, unlike the provider fields it sits between.
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      // The app lock controller comes from a parent provider and is the final base field set. A
      // failure in any earlier core lookup leaves this field unset.
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Same base wiring as the other activities, plus the legacy chat analytics that only this
     * activity declares.
     */
    private GroupConversationDetailsActivity injectGroupConversationDetailsActivity(
        GroupConversationDetailsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      // The value comes from the core component and is null-checked like the other core lookups. A
      // null aborts injection after all base fields are already set.
      GroupConversationDetailsActivity_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.legacyChatAnalytics()));
      return instance;
    }

    /**
     * Home activity takes the base wiring plus push, prompt, tab and sync dependencies. Some come
     * from providers, some from subcomponent helper methods, and some are constructed inline.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      // The push notification handler is taken from a parent provider, not from coreComponent, so
      // it is not passed through the null check used for core services.
      HomeActivity_MembersInjector.injectPushNotificationHandler(instance, uIComponent.pushNotificationHandlerProvider.get());
      HomeActivity_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.appPreferences()));
      // The home tab provider comes from a provider on the parent component. Whether repeated
      // get() calls return the same object depends on how that provider is bound.
      HomeActivity_MembersInjector.injectHomeTabProvider(instance, uIComponent.provideHomeTabProvider.get());
      // fetchPromptsUseCase() is built by the subcomponent at this call, so each HomeActivity
      // injection gets the object that method returns at that moment.
      HomeActivity_MembersInjector.injectFetchPromptsUseCase(instance, fetchPromptsUseCase());
      // These analytics helpers are created with new on every injection. Two HomeActivity
      // instances never share them, and any state they keep is lost when the activity is
      // recreated.
      HomeActivity_MembersInjector.injectPushNotificationsAnalytics(instance, new PushNotificationsAnalytics());
      HomeActivity_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
      // starter() is a subcomponent method and is called once for each injection, like
      // fetchPromptsUseCase().
      HomeActivity_MembersInjector.injectNavigationExtensionUpdateSyncStarter(instance, starter());
      // PromptHandler is constructed directly with no arguments, so it receives nothing from the
      // component graph.
      HomeActivity_MembersInjector.injectPromptHandler(instance, new PromptHandler());
      return instance;
    }

    /**
     * Base wiring only. ImagesActivity declares no extra injected fields here.
     */
    private ImagesActivity injectImagesActivity(ImagesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base wiring only, with the same sequence as ImagesActivity. A change to the shared sequence
     * has to be repeated in every method of this class.
     */
    private InformationActivity injectInformationActivity(InformationActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base wiring only. InternalBrowserActivity receives the same authentication error manager and
     * app lock controller as the other activities.
     */
    private InternalBrowserActivity injectInternalBrowserActivity(
        InternalBrowserActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base wiring only, with the same null checks on core services as the other methods.
     */
    private InviteUserActivity injectInviteUserActivity(InviteUserActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base wiring only. The pin code screen still receives the app lock controller through the
     * same provider as every other activity.
     */
    private MandatoryCreatePinCodeActivity injectMandatoryCreatePinCodeActivity(
        MandatoryCreatePinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base wiring only. This is the last of the activities handled by this subcomponent.
     */
    private MessageInfoActivity injectMessageInfoActivity(MessageInfoActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }
  }
}
