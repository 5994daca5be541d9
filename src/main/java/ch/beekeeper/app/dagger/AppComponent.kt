/*
 * Declares the Dagger component that injects the application object. It reads the bindings that
 * the UI and chat components expose, and its builder must get the application and both components
 * before build.
 */
package ch.beekeeper.app.dagger

import android.app.Application
import ch.beekeeper.app.BeekeeperApplication
import ch.beekeeper.features.chat.dagger.components.ChatComponent
import ch.beekeeper.sdk.ui.dagger.components.UIComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The application's component: it injects the Application from what the UI and chat components
 * provide.
 */
@Component(dependencies = [UIComponent::class, ChatComponent::class])
internal interface AppComponent {

    fun inject(application: BeekeeperApplication)

    @Component.Builder
    interface Builder {
        // BindsInstance puts the Application itself into this graph as a binding, not as a
        // component dependency.
        @BindsInstance
        fun application(application: Application): Builder

        fun uiComponent(uiComponent: UIComponent): Builder

        fun chatComponent(chatComponent: ChatComponent): Builder

        fun build(): AppComponent
    }
}
