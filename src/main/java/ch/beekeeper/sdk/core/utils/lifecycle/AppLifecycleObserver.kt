package ch.beekeeper.sdk.core.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * Observes the whole app's lifecycle (ProcessLifecycleOwner) and runs the registered actions each
 * time the app comes to the foreground.
 */
@CoreScope
class AppLifecycleObserver @Inject constructor() : LifecycleObserver {

    private val onAppResumeActions = CopyOnWriteArrayList<() -> Unit>()

    fun runOnAppResume(action: () -> Unit) {
        onAppResumeActions.add(action)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        onAppResumeActions.forEach { it() }
    }
}
