package ch.beekeeper.sdk.ui.dagger.components

import android.app.Application
import android.content.Context
import ch.beekeeper.sdk.core.dagger.components.CoreComponentProvider
import java.util.WeakHashMap

/**
 * The app's one UI component, built on first use for the application of the given context (the
 * app's initializers reach it before the application's onCreate).
 */
object UIComponentProvider {

    private val components = WeakHashMap<Application, UIComponent>()

    @Synchronized
    operator fun get(context: Context): UIComponent {
        val application = context.applicationContext as Application
        // Each application (a new process, or a test's) has its own graph.
        return components.getOrPut(application) { DaggerUIComponent.builder().application(application).coreComponent(CoreComponentProvider[application]).build() }
    }
}
