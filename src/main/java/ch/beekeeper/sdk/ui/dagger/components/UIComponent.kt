package ch.beekeeper.sdk.ui.dagger.components

import ch.beekeeper.sdk.ui.customviews.MediumView
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.ui.adapters.BaseMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.CommentAdapter
import ch.beekeeper.sdk.ui.adapters.ConversationAdapter
import ch.beekeeper.sdk.ui.adapters.MessageInfoAdapter
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter
import ch.beekeeper.sdk.ui.addons.inputoptions.InputOptionsSelectAdapter
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper
import ch.beekeeper.sdk.ui.controllers.AuthController
import ch.beekeeper.sdk.ui.controllers.BaseController
import ch.beekeeper.sdk.ui.controllers.CommentController
import ch.beekeeper.sdk.ui.controllers.ConfigController
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.ProfileController
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.BaseMentionEditText
import ch.beekeeper.sdk.ui.customviews.BottomNavigationTab
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.customviews.MediumCardView
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.InputOptionsButton
import ch.beekeeper.sdk.ui.customviews.LoadingButton
import ch.beekeeper.sdk.ui.customviews.MaterialInputView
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
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIBroadcastReceiverSubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage
import ch.beekeeper.sdk.ui.services.upload.FileUploadManager
import ch.beekeeper.sdk.ui.utils.DataLoader
import dagger.Component

/**
 * The UI component, with the members that the classes built so far call; the full component
 * (pending/.../UIComponent.kt) replaces this file when the UI graph comes in.
 */
@UIScope
@Component(dependencies = [CoreComponent::class])
interface UIComponent {
    fun inject(baseMentionSuggestionAdapter: BaseMentionSuggestionAdapter)
    fun inject(commentAdapter: CommentAdapter)
    fun inject(conversationAdapter: ConversationAdapter)
    fun inject(messageInfoAdapter: MessageInfoAdapter)
    fun inject(editableLabelAdapter: EditableLabelAdapter)
    fun inject(labelSuggestionAdapter: LabelSuggestionAdapter)
    fun inject(inputOptionsSelectAdapter: InputOptionsSelectAdapter)
    fun inject(streamSelectionAdapter: StreamSelectionAdapter)

    fun inject(baseController: BaseController)
    fun inject(commentController: CommentController)
    fun inject(conversationController: ConversationController)
    fun inject(postController: PostController)
    fun inject(streamController: StreamController)

    fun inject(avatarToolbar: AvatarToolbar)
    fun inject(avatarView: AvatarView)
    fun inject(baseMentionEditText: BaseMentionEditText)
    fun inject(circularButton: CircularButton)
    fun inject(glideImageView: GlideImageView)
    fun inject(iconButton: IconButton)
    fun inject(illustration: Illustration)
    fun inject(inputOptionsButton: InputOptionsButton)
    fun inject(loadingButton: LoadingButton)
    fun inject(materialInputView: MaterialInputView)
    fun inject(switchIconButton: SwitchIconButton)
    fun inject(themedButton: ThemedButton)
    fun inject(themedCircularProgressBar: ThemedCircularProgressBar)
    fun inject(themedFloatingActionButton: ThemedFloatingActionButton)
    fun inject(themedProgressSpinner: ThemedProgressSpinner)
    fun inject(themedSmoothProgressBar: ThemedSmoothProgressBar)
    fun inject(themedSwitch: ThemedSwitch)
    fun inject(themedTabView: ThemedTabView)
    fun inject(truncatingTextView: TruncatingTextView)
    fun inject(mediumCardView: MediumCardView)
    fun inject(typingNotificationsView: TypingNotificationsView)
    fun inject(voiceRecordingPlayButton: VoiceRecordingPlayButton)
    fun inject(voiceRecordingView: VoiceRecordingView)

    fun inject(fileUploadManager: FileUploadManager)

    fun inject(dataLoader: DataLoader)

    // Sign-in, session and app shell
    fun inject(accountManagerHelper: AccountManagerHelper)
    fun inject(configController: ConfigController)
    fun inject(authController: AuthController)
    fun inject(bottomNavigationTab: BottomNavigationTab)
    fun inject(authenticationManager: ch.beekeeper.sdk.ui.authentication.AuthenticationManager)
    fun inject(logoutManager: ch.beekeeper.sdk.ui.authentication.LogoutManager)
    fun inject(appUpgradeHandler: ch.beekeeper.sdk.ui.utils.AppUpgradeHandler)
    fun inject(onboardingManager: ch.beekeeper.sdk.ui.utils.OnboardingManager)
    fun inject(onboardingUtils: ch.beekeeper.sdk.ui.utils.OnboardingUtils)
    fun inject(promptHandler: ch.beekeeper.sdk.ui.utils.PromptHandler)
    fun inject(tabRegistrator: ch.beekeeper.sdk.ui.initialization.TabRegistrator)

    // Profiles, notifications, settings and the app lock
    fun inject(profileAdapter: ProfileAdapter)
    fun inject(profileController: ProfileController)
    fun inject(userController: UserController)
    fun inject(appLockStorage: AppLockStorageImpl)
    fun inject(keypadButtonView: KeypadButtonView)
    fun inject(pushNotificationStorage: PushNotificationStorage)
    fun inject(updatePublisherWorker: ch.beekeeper.sdk.ui.pushnotifications.UpdatePublisherWorker)
    fun inject(profileFieldView: ch.beekeeper.sdk.ui.customviews.ProfileFieldView)
    fun inject(pushNotificationPayloadHandler: ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadHandler)
    fun inject(pushNotificationAvailabilityChecker: ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker)
    fun pushNotificationHandler(): ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
    fun inject(dotView: ch.beekeeper.sdk.ui.pincode.ui.views.DotView)

    // Web views, links, More and downloads
    fun inject(webView: ch.beekeeper.sdk.ui.customviews.WebView)
    fun inject(routingInitializer: ch.beekeeper.sdk.ui.urls.RoutingInitializer)
    fun inject(streamUrl: ch.beekeeper.sdk.ui.urls.StreamUrl)
    fun inject(linkHandler: ch.beekeeper.sdk.ui.utils.LinkHandler)
    fun beekeeperRouter(): ch.beekeeper.sdk.ui.urls.BeekeeperRouter
    fun inject(fileDownloadUtils: ch.beekeeper.sdk.ui.utils.FileDownloadUtils)
    fun inject(navigationExtensionView: NavigationExtensionView)

    // Legacy conversations
    fun inject(messageInfoViewModel: ch.beekeeper.sdk.ui.viewmodels.MessageInfoViewModel)
    fun inject(messagesAdapter: ch.beekeeper.sdk.ui.adapters.messages.MessagesAdapter)
    fun inject(messageController: ch.beekeeper.sdk.ui.controllers.MessageController)
    fun inject(conversationProgressView: ch.beekeeper.sdk.ui.customviews.ConversationProgressView)
    fun inject(messageBarView: ch.beekeeper.sdk.ui.customviews.MessageBarView)
    fun inject(messageBubbleView: ch.beekeeper.sdk.ui.customviews.MessageBubbleView)

    // Streams
    fun inject(mediumView: MediumView)
    fun inject(postAdapter: ch.beekeeper.sdk.ui.adapters.PostAdapter)
    fun inject(postView: ch.beekeeper.sdk.ui.customviews.PostView)
    fun inject(postActionListDialog: ch.beekeeper.sdk.ui.dialogs.PostActionListDialog)

    // Foundation: file and link attachments
    fun inject(fileAttachmentView: ch.beekeeper.sdk.ui.customviews.FileAttachmentView)
    fun inject(fileView: ch.beekeeper.sdk.ui.customviews.FileView)
    fun inject(linkView: ch.beekeeper.sdk.ui.customviews.LinkView)

    fun getUiActivitySubcomponent(): UIActivitySubcomponent
    fun getUiFragmentSubcomponent(): UIFragmentSubcomponent
    fun getUiServiceSubcomponent(): UIServiceSubcomponent
    fun getUiBroadcastReceiverSubcomponent(): UIBroadcastReceiverSubcomponent
}
