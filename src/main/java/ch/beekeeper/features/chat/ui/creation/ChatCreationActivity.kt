/*
 * Hosts a chat creation fragment, injecting itself through the chat activity subcomponent.
 */
package ch.beekeeper.features.chat.ui.creation

import android.content.Context
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity

/**
 * Starts a one-on-one chat: the people list of [ChatCreationFragment].
 */
class ChatCreationActivity : BaseFragmentActivity<ChatCreationFragment>() {

    override val retainFragment = false

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    /**
     * The fragment takes no arguments, so the plain builder is enough each time the base activity
     * asks for one.
     */
    override fun buildFragment() = ChatCreationFragment.Builder().build()

    /**
     * Builds the intent that launches this activity from the given context.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, ChatCreationActivity::class.java)
}
