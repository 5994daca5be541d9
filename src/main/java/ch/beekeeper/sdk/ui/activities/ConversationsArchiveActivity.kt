/*
 * Opens the list of archived conversations by hosting a ConversationsArchiveFragment in
 * BaseFragmentActivity's container and setting the screen title.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.ConversationsArchiveFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Hosts the archived conversations.
 */
class ConversationsArchiveActivity : BaseFragmentActivity<ConversationsArchiveFragment>() {

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_conversations_archive)
    }

    /**
     * The fragment takes no arguments; it is built only when the container is still empty.
     */
    override fun buildFragment() = ConversationsArchiveFragment.Builder().build()

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, ConversationsArchiveActivity::class.java)
}
