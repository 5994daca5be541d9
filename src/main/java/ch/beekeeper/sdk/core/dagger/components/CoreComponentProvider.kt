package ch.beekeeper.sdk.core.dagger.components

import android.app.Application
import android.content.Context

/**
 * The app's one core component, built on first use for the application of the given context.
 */
object CoreComponentProvider {

    private var application: Application? = null
    private var coreComponent: CoreComponent? = null

    @Synchronized
    operator fun get(context: Context): CoreComponent {
        val application = context.applicationContext as Application
        // A new application (a new process, or a test's) gets a new graph.
        if (this.application !== application) {
            coreComponent = DaggerCoreComponent.builder().application(application).build()
            this.application = application
        }
        return coreComponent!!
    }
}
