package ch.beekeeper.sdk.ui.dagger.components

import android.content.Context

/**
 * The application holds the app's one UI component; the UI layer reaches it through the context.
 */
interface UIComponentProvider {

    val uiComponent: UIComponent

    companion object {
        operator fun get(context: Context): UIComponent =
            (context.applicationContext as UIComponentProvider).uiComponent
    }
}
