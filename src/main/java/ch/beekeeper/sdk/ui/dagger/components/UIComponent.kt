/*
 * Declares the Dagger graph of the UI layer, built on top of CoreComponent with UIModule and
 * UIViewModelModule. The component is used in three ways. Its inject methods fill the @Inject
 * members of objects that other code has already constructed. Its four factory methods open
 * subcomponents. Its provision methods hand single dependencies to code that holds only this
 * component. A UIComponent is made through its Builder from the Application and a finished
 * CoreComponent, and bindings scoped with @UIScope exist once per built UIComponent, so all its
 * injections and subcomponents share them.
 */
package ch.beekeeper.sdk.ui.dagger.components

import android.app.Application
import android.content.Context

import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.PendoWrapper
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.files.FileDAO
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.CacheFileManager
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.WorkUtil
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.adapters.BaseMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.CommentAdapter
import ch.beekeeper.sdk.ui.adapters.ConversationAdapter
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.MessageInfoAdapter
import ch.beekeeper.sdk.ui.adapters.PostAdapter
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter
import ch.beekeeper.sdk.ui.adapters.messages.MessagesAdapter
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter
import ch.beekeeper.sdk.ui.addons.inputoptions.InputOptionsSelectAdapter
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper
import ch.beekeeper.sdk.ui.authentication.AuthenticationManager
import ch.beekeeper.sdk.ui.authentication.LogoutManager
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.controllers.AuthController
import ch.beekeeper.sdk.ui.controllers.BaseController
import ch.beekeeper.sdk.ui.controllers.CommentController
import ch.beekeeper.sdk.ui.controllers.ConfigController
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.controllers.MessageController
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.ProfileController
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.BaseMentionEditText
import ch.beekeeper.sdk.ui.customviews.BottomNavigationTab
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.ConversationProgressView
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView
import ch.beekeeper.sdk.ui.customviews.FileView
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.InputOptionsButton
import ch.beekeeper.sdk.ui.customviews.LinkView
import ch.beekeeper.sdk.ui.customviews.LoadingButton
import ch.beekeeper.sdk.ui.customviews.MaterialInputView
import ch.beekeeper.sdk.ui.customviews.MaterialTextInputView
import ch.beekeeper.sdk.ui.customviews.MediumCardView
import ch.beekeeper.sdk.ui.customviews.MediumView
import ch.beekeeper.sdk.ui.customviews.MessageBarView
import ch.beekeeper.sdk.ui.customviews.MessageBubbleView
import ch.beekeeper.sdk.ui.customviews.PostView
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.customviews.ThemedSwitch
import ch.beekeeper.sdk.ui.customviews.ThemedTabView
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView
import ch.beekeeper.sdk.ui.customviews.TypingNotificationsView
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingView
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.dagger.UIViewModelProviderFactory
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIBroadcastReceiverSubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent
import ch.beekeeper.sdk.ui.dagger.modules.UIModule
import ch.beekeeper.sdk.ui.dagger.modules.UIViewModelModule
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView
import ch.beekeeper.sdk.ui.domains.notifications.adapters.NotificationAdapter
import ch.beekeeper.sdk.ui.initialization.TabRegistrator
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadHandler
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage
import ch.beekeeper.sdk.ui.pushnotifications.UpdatePublisherWorker
import ch.beekeeper.sdk.ui.services.upload.FileUploadManager
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter
import ch.beekeeper.sdk.ui.urls.RoutingInitializer
import ch.beekeeper.sdk.ui.urls.StreamUrl
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.OnboardingManager
import ch.beekeeper.sdk.ui.utils.OnboardingUtils
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.PromptHandler
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils
import ch.beekeeper.sdk.ui.viewmodels.AttachmentViewModel
import ch.beekeeper.sdk.ui.viewmodels.BaseViewModel
import ch.beekeeper.sdk.ui.viewmodels.ConversationViewModel
import ch.beekeeper.sdk.ui.viewmodels.MessageInfoViewModel
import ch.beekeeper.sdk.ui.viewmodels.MovePostStreamSelectorViewModel

import dagger.BindsInstance
import dagger.Component

/**
 * Main dependencies component instance that provides all shared dependencies to consuming app.
 * Internal and external classes can be injected, however only a part of them (if really necessary) will be exposed
 * as public [Component]
 */
@UIScope
@Component(dependencies = [CoreComponent::class], modules = [UIModule::class, UIViewModelModule::class])
interface UIComponent {
    fun inject(baseMentionSuggestionAdapter: BaseMentionSuggestionAdapter)
    fun inject(commentAdapter: CommentAdapter)
    fun inject(conversationAdapter: ConversationAdapter)
    fun inject(editableLabelAdapter: EditableLabelAdapter)
    fun inject(labelSuggestionAdapter: LabelSuggestionAdapter)
    fun inject(messageInfoAdapter: MessageInfoAdapter)
    fun inject(postAdapter: PostAdapter)
    fun inject(profileAdapter: ProfileAdapter)
    fun inject(messagesAdapter: MessagesAdapter)
    fun inject(streamSelectionAdapter: StreamSelectionAdapter)
    fun inject(inputOptionsSelectAdapter: InputOptionsSelectAdapter)

    fun inject(accountManagerHelper: AccountManagerHelper)
    fun inject(authenticationManager: AuthenticationManager)
    fun inject(logoutManager: LogoutManager)

    fun inject(authController: AuthController)
    fun inject(baseController: BaseController)
    fun inject(commentController: CommentController)
    fun inject(configController: ConfigController)
    fun inject(conversationController: ConversationController)
    fun inject(messageController: MessageController)
    fun inject(postController: PostController)
    fun inject(profileController: ProfileController)
    fun inject(streamController: StreamController)
    fun inject(userController: UserController)

    /**
     * Views are built by their own constructors, outside Dagger, so each one calls its matching
     * method itself; a view that skips that call keeps null or default values in every injected
     * field.
     */
    fun inject(avatarToolbar: AvatarToolbar)
    fun inject(avatarView: AvatarView)
    fun inject(baseMentionEditText: BaseMentionEditText)
    fun inject(bottomNavigationTab: BottomNavigationTab)
    fun inject(circularButton: CircularButton)
    fun inject(conversationProgressView: ConversationProgressView)
    fun inject(fileAttachmentView: FileAttachmentView)
    fun inject(fileView: FileView)
    fun inject(glideImageView: GlideImageView)
    fun inject(iconButton: IconButton)
    fun inject(illustration: Illustration)
    fun inject(inputOptionsButton: InputOptionsButton)
    fun inject(linkView: LinkView)
    fun inject(loadingButton: LoadingButton)
    fun inject(materialInputView: MaterialInputView)
    fun inject(materialTextInputView: MaterialTextInputView)
    fun inject(mediumCardView: MediumCardView)
    fun inject(mediumView: MediumView)
    fun inject(messageBarView: MessageBarView)
    fun inject(messageBubbleView: MessageBubbleView)
    fun inject(postView: PostView)
    fun inject(profileFieldView: ProfileFieldView)
    fun inject(switchIconButton: SwitchIconButton)
    fun inject(themedButton: ThemedButton)
    fun inject(themedCircularProgressBar: ThemedCircularProgressBar)
    fun inject(themedFloatingActionButton: ThemedFloatingActionButton)
    fun inject(themedProgressSpinner: ThemedProgressSpinner)
    fun inject(themedSmoothProgressBar: ThemedSmoothProgressBar)
    fun inject(themedSwitch: ThemedSwitch)
    fun inject(themedTabView: ThemedTabView)
    fun inject(truncatingTextView: TruncatingTextView)
    fun inject(typingNotificationsView: TypingNotificationsView)
    fun inject(voiceRecordingPlayButton: VoiceRecordingPlayButton)
    fun inject(voiceRecordingView: VoiceRecordingView)
    fun inject(webView: WebView)

    fun inject(postActionListDialog: PostActionListDialog)
    fun inject(navigationExtensionView: NavigationExtensionView)
    fun inject(notificationAdapter: NotificationAdapter)
    fun inject(tabRegistrator: TabRegistrator)
    /**
     * The parameter is the concrete AppLockStorageImpl, so injection covers the members declared
     * on that class and its supertypes.
     */
    fun inject(appLockStorage: AppLockStorageImpl)
    fun inject(dotView: DotView)
    fun inject(keypadButtonView: KeypadButtonView)
    fun inject(pushNotificationAvailabilityChecker: PushNotificationAvailabilityChecker)
    fun inject(pushNotificationPayloadHandler: PushNotificationPayloadHandler)
    fun inject(pushNotificationStorage: PushNotificationStorage)
    fun inject(updatePublisherWorker: UpdatePublisherWorker)
    fun inject(fileUploadManager: FileUploadManager)
    fun inject(routingInitializer: RoutingInitializer)
    /**
     * Although the type is written fully qualified, it is the same StreamUrl class as the import
     * above.
     */
    fun inject(streamUrl: ch.beekeeper.sdk.ui.urls.StreamUrl)

    fun inject(appUpgradeHandler: AppUpgradeHandler)
    fun inject(dataLoader: DataLoader)
    /**
     * This FileDownloadUtils is the one in the UI utils package. The imported FileDownloadUtils is
     * the core class returned by fileDownloadUtils() further down, and the two share only their
     * simple name.
     */
    fun inject(fileDownloadUtils: ch.beekeeper.sdk.ui.utils.FileDownloadUtils)
    fun inject(linkHandler: LinkHandler)
    fun inject(onboardingManager: OnboardingManager)
    fun inject(onboardingUtils: OnboardingUtils)
    fun inject(promptHandler: PromptHandler)

    fun inject(attachmentViewModel: AttachmentViewModel)
    /**
     * The same compile-time rule as for BaseController holds: subclasses passed here get only
     * BaseViewModel's members filled.
     */
    fun inject(baseViewModel: BaseViewModel)
    fun inject(conversationViewModel: ConversationViewModel)
    fun inject(messageInfoViewModel: MessageInfoViewModel)
    fun inject(movePostStreamSelectorViewModel: MovePostStreamSelectorViewModel)

    fun getUiActivitySubcomponent(): UIActivitySubcomponent
    fun getUiServiceSubcomponent(): UIServiceSubcomponent
    fun getUiFragmentSubcomponent(): UIFragmentSubcomponent
    fun getUiBroadcastReceiverSubcomponent(): UIBroadcastReceiverSubcomponent

    fun uiViewModelProviderFactory(): UIViewModelProviderFactory

//    APIs

    fun analytics(): Analytics
    /**
     * Each provision method returns one dependency to code holding this component. At compile time
     * Dagger checks that every return type has a binding from the modules, the bound Application
     * or what CoreComponent exposes, so a removed binding fails the build here.
     */
    fun pendoWrapper(): PendoWrapper

    fun beekeeperConfig(): BeekeeperConfig

    fun apiManager(): APIManager

    fun connectivityService(): ConnectivityService

    fun beekeeperClient(): BeekeeperClient

    fun authenticationErrorManager(): AuthenticationErrorManager

//    Data Sources

    fun artifactRepository(): ArtifactRepository

    /**
     * BeekeeperColors comes from the UI config package, unlike the core types around it, so its
     * binding has to be reachable from this graph's sources listed above.
     */
    fun beekeeperColors(): BeekeeperColors

    fun beekeeperCredentials(): BeekeeperCredentials

    fun cacheFileManager(): CacheFileManager

    fun configDAO(): ConfigDAO

    fun configRepository(): ConfigRepository

    fun fileDAO(): FileDAO

    fun fileRepository(): FileRepository

    fun featureFlags(): FeatureFlags

    fun profileRepository(): ProfileRepository

    fun profileServiceProvider(): ProfileServiceProvider

    fun appPreferences(): AppPreferences

    fun userPreferences(): UserPreferences

//    Middleware

    fun context(): Context

    fun clock(): Clock

    fun appStateHelper(): AppStateHelper

    fun errorHandler(): ErrorHandler

    fun homeTabProvider(): HomeTabProvider

    fun pushNotificationHandler(): PushNotificationHandler

    fun appLockController(): AppLockController

    fun schedulerProvider(): SchedulerProvider

    fun workUtil(): WorkUtil

    fun beekeeperRouter(): BeekeeperRouter

//    Utils

    fun appLifecycleObserver(): AppLifecycleObserver

    fun audioRecorderFactory(): AudioRecorderFactory

    fun audioPlayer(): AudioPlayer

    fun deviceUtils(): DeviceUtils

    /**
     * This returns the core FileDownloadUtils from the imports, not the UI-package class taken by
     * the inject method above.
     */
    fun fileDownloadUtils(): FileDownloadUtils

    fun fileUtils(): FileUtils

    fun permissionChecker(): PermissionChecker

    fun resourceUtils(): ResourceUtils

//    Use Cases

    fun fileUploadUseCase(): FileUploadUseCase

    fun observeFileDownloadsUseCase(): ObserveFileDownloadsUseCase

    /**
     * Dagger generates the implementation. build throws IllegalStateException if application or
     * coreComponent was never set, and calling a setter twice keeps the last value.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Through a component dependency, only the provision methods declared on CoreComponent
         * become bindings here; anything else inside CoreComponent's graph stays out of reach.
         */
        fun coreComponent(coreComponent: CoreComponent): Builder

        fun build(): UIComponent
    }
}
