package ch.beekeeper.sdk.core.dagger.components

import android.app.Application
import android.content.Context
import java.util.WeakHashMap

/**
 * The app's one core component, built on first use for the application of the given context.
 */
object CoreComponentProvider {

    private val components = WeakHashMap<Application, CoreComponent>()

    @Synchronized
    operator fun get(context: Context): CoreComponent {
        val application = context.applicationContext as Application
        // Each application (a new process, or a test's) has its own graph.
        return components.getOrPut(application) { DaggerCoreComponent.builder().application(application).build() }
    }
}
