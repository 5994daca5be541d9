package ch.beekeeper.features.chat.dagger.components

import android.app.Application
import android.content.Context
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider
import java.util.WeakHashMap

/**
 * The app's one chat component, built on first use for the application of the given context (the
 * chat's initializers reach it before the application's onCreate).
 */
internal object ChatComponentProvider {

    private val components = WeakHashMap<Application, ChatComponent>()

    @Synchronized
    operator fun get(context: Context): ChatComponent {
        val application = context.applicationContext as Application
        // Each application (a new process, or a test's) has its own graph.
        return components.getOrPut(application) { DaggerChatComponent.builder().application(application).uiComponent(UIComponentProvider[application]).build() }
    }
}
