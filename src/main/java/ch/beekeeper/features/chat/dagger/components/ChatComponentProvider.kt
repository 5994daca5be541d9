package ch.beekeeper.features.chat.dagger.components

import android.app.Application
import android.content.Context
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider

/**
 * The app's one chat component, built on first use for the application of the given context (the
 * chat's initializers reach it before the application's onCreate).
 */
internal object ChatComponentProvider {

    private var application: Application? = null
    private var chatComponent: ChatComponent? = null

    @Synchronized
    operator fun get(context: Context): ChatComponent {
        val application = context.applicationContext as Application
        // A new application (a new process, or a test's) gets a new graph.
        if (this.application !== application) {
            chatComponent = DaggerChatComponent.builder().application(application).uiComponent(UIComponentProvider[application]).build()
            this.application = application
        }
        return chatComponent!!
    }
}
