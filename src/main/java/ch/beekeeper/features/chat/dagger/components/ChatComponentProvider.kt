package ch.beekeeper.features.chat.dagger.components

import android.content.Context

/**
 * The application holds the app's one chat component; the chat reaches it through the context.
 */
internal interface ChatComponentProvider {

    val chatComponent: ChatComponent

    companion object {
        operator fun get(context: Context): ChatComponent =
            (context.applicationContext as ChatComponentProvider).chatComponent
    }
}
