package ch.beekeeper.sdk.ui.dagger.components

import android.app.Application
import android.content.Context
import ch.beekeeper.sdk.core.dagger.components.CoreComponentProvider

/**
 * The app's one UI component, built on first use for the application of the given context (the
 * app's initializers reach it before the application's onCreate).
 */
object UIComponentProvider {

    private var application: Application? = null
    private var uiComponent: UIComponent? = null

    @Synchronized
    operator fun get(context: Context): UIComponent {
        val application = context.applicationContext as Application
        // A new application (a new process, or a test's) gets a new graph.
        if (this.application !== application) {
            uiComponent = DaggerUIComponent.builder().application(application).coreComponent(CoreComponentProvider[application]).build()
            this.application = application
        }
        return uiComponent!!
    }
}
