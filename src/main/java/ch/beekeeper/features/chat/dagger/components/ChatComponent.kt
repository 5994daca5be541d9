/*
 * Declares the chat feature's Dagger component. It is scoped with ChatScope and built from
 * ChatModule, ChatViewModelModule and the bindings that the UI component exposes. It exposes the
 * chat actions, the DAO and the view model factory, fills the fields of chat views, initializers
 * and a worker, and hands out three subcomponents for activities, fragments and services. Its
 * builder needs the application and the UI component before build.
 */
package ch.beekeeper.features.chat.dagger.components

import android.app.Application
import ch.beekeeper.features.chat.dagger.ChatViewModelProviderFactory
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatActivitySubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatFragmentSubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatServiceSubcomponent
import ch.beekeeper.features.chat.dagger.modules.ChatModule
import ch.beekeeper.features.chat.dagger.modules.ChatViewModelModule
import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import ch.beekeeper.features.chat.data.ChatDAO
import ch.beekeeper.features.chat.initialization.TabRegistrator
import ch.beekeeper.features.chat.services.sending.usecases.ServiceSchedulerUseCase
import ch.beekeeper.features.chat.ui.chat.views.CustomKeyboard
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView
import ch.beekeeper.features.chat.ui.chat.views.MessageBubbleView
import ch.beekeeper.features.chat.ui.chat.views.MessagePhotoView
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingPlayButton
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingView
import ch.beekeeper.features.chat.ui.chat.views.ProgressBar
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.sdk.ui.dagger.components.UIComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The chat component, as the generated DaggerChatComponent implements it.
 */
@ChatScope
@Component(dependencies = [UIComponent::class], modules = [ChatModule::class, ChatViewModelModule::class])
internal interface ChatComponent {

    /**
     * These are provision methods. A component that lists this one as a dependency, such as the
     * application component, can reach only these bindings.
     */
    fun chatActions(): ChatActions

    fun chatDAO(): ChatDAO

    fun chatViewModelProviderFactory(): ChatViewModelProviderFactory

    /**
     * Each members-injection method fills the Inject fields of an object built elsewhere. The
     * overload is chosen by the argument's static type, so a subclass passed here only gets the
     * fields of the declared type.
     */
    fun inject(customKeyboard: CustomKeyboard)

    fun inject(messageBarView: MessageBarView)

    fun inject(messageBubbleView: MessageBubbleView)

    fun inject(messagePhotoView: MessagePhotoView)

    fun inject(messageVoiceRecordingPlayButton: MessageVoiceRecordingPlayButton)

    fun inject(messageVoiceRecordingView: MessageVoiceRecordingView)

    fun inject(progressBar: ProgressBar)

    fun inject(tabRegistrator: TabRegistrator)

    fun inject(routingInitializer: ch.beekeeper.features.chat.routing.RoutingInitializer)

    fun inject(startMessageSendingServiceWorker: ServiceSchedulerUseCase.StartMessageSendingServiceWorker)

    /**
     * Subcomponents inherit this component's bindings, including ChatScope ones. Objects injected
     * through any of them therefore share the same scoped instances.
     */
    fun getChatActivitySubcomponent(): ChatActivitySubcomponent
    fun getChatFragmentSubcomponent(): ChatFragmentSubcomponent
    fun getChatServiceSubcomponent(): ChatServiceSubcomponent

    @Component.Builder
    interface Builder {
        /**
         * Makes the application a binding in the chat graph, available to both modules.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun uiComponent(uiComponent: UIComponent): Builder

        fun build(): ChatComponent
    }
}
