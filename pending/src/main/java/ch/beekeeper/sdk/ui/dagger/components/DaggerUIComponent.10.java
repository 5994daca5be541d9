package ch.beekeeper.sdk.ui.dagger.components;
import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.CommentEditorActivity;
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity;
import ch.beekeeper.sdk.ui.activities.ConversationActivity;
import ch.beekeeper.sdk.ui.activities.ConversationCreateActivity;
import ch.beekeeper.sdk.ui.activities.ConversationShareActivity;
import ch.beekeeper.sdk.ui.activities.ConversationsArchiveActivity;
import ch.beekeeper.sdk.ui.activities.FileConfirmationActivity;
import ch.beekeeper.sdk.ui.activities.GroupConversationAddUserActivity;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity_MembersInjector;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.internal.Preconditions;

/**
 * Dagger-style component for the UI layer. Each activity's fields are filled by a private inject
 * method that pulls shared objects from this component's providers and from coreComponent, so the
 * activity never builds its own dependencies.
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Self-reference handed to nested subcomponents so they reach this component's providers through
   * one field name. It always equals this.
   */
  private final DaggerUIComponent uIComponent = this;

  /**
   * Subcomponent that performs member injection for activities. It holds no providers of its own
   * and reads every dependency through uIComponent.
   */
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    /**
     * Parent component. All providers, coreComponent and realmFactory() are taken from here, so
     * the subcomponent shares the parent's scoped instances.
     */
    private final DaggerUIComponent uIComponent;

    /**
     * Fills an EnableBiometricsActivity in three layers: Activity fields, then BaseActivity
     * fields, then its own PinCodeAnalytics. The same instance is returned so callers can chain.
     */
    private EnableBiometricsActivity injectEnableBiometricsActivity(
        EnableBiometricsActivity instance) {
      // Each provider call yields whatever scope that provider binds. The cast is needed because
      // the provider field is typed loosely here, so a provider bound to a different type would
      // fail at this cast with ClassCastException.
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws if coreComponent returns null. A missing core dependency
      // therefore fails here during injection rather than later inside the activity.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      // BaseActivity fields are set after the Activity fields. Each setter writes one independent
      // field, so this order only matters if a setter reads another field.
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      // realmFactory() is a method on the parent rather than a provider. It is called once per
      // injected activity, and unlike the core dependencies it has no null check here.
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      // Every activity injected by this subcomponent gets the app-lock controller from the same
      // provider, so lock state is shared across all of them.
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      // A new PinCodeAnalytics is built for each injection rather than taken from a provider. Two
      // activities never share one instance, and no state carries over between them.
      EnableBiometricsActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    /**
     * Same Activity and BaseActivity injection as the other methods, with no activity-specific
     * fields. A dependency added to BaseActivity must be added to every method here, or that
     * activity keeps a null field.
     */
    private CommentEditorActivity injectCommentEditorActivity(CommentEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Like EnableBiometricsActivity, this activity also receives its own fresh PinCodeAnalytics
     * after the shared base fields are set.
     */
    private ForgotPinCodeActivity injectForgotPinCodeActivity(ForgotPinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      // Injected last so that all base fields are already set. The instance is not reused, so each
      // screen starts with its own analytics object.
      ForgotPinCodeActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    /**
     * Only the shared base fields are injected. ConversationActivity gets no extra members from
     * this component.
     */
    private ConversationActivity injectConversationActivity(ConversationActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base fields only. The instance passed in is filled in place and returned, and no copy is
     * made.
     */
    private ConversationCreateActivity injectConversationCreateActivity(
        ConversationCreateActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base fields only. The same null checks apply, so a null core dependency stops injection of
     * the archive screen.
     */
    private ConversationsArchiveActivity injectConversationsArchiveActivity(
        ConversationsArchiveActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base fields only. The composer shares the view-model factory provider with the other
     * activities, so view models are created the same way.
     */
    private ComposerMediumActivity injectComposerMediumActivity(ComposerMediumActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base fields only. The share screen gets the same credentials and authentication-error
     * manager as every other activity.
     */
    private ConversationShareActivity injectConversationShareActivity(
        ConversationShareActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base fields only. Connectivity service and error handler come from the same sources as in
     * the other screens.
     */
    private FileConfirmationActivity injectFileConfirmationActivity(
        FileConfirmationActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Base fields only. This is the last activity type handled by this subcomponent.
     */
    private GroupConversationAddUserActivity injectGroupConversationAddUserActivity(
        GroupConversationAddUserActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }
  }
}
