/*
 * Opens the details of a group chat whose id arrives as an intent extra. IntentBuilder stores the
 * id under the key the activity reads back into groupChatId, and buildFragment passes that id into
 * the fragment's builder.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.content.Context
import android.os.Bundle
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra

/**
 * The details of one group chat, shown by [ChatDetailsFragment].
 */
class ChatDetailsActivity : BaseFragmentActivity<ChatDetailsFragment>() {

    private val groupChatId: String by bindExtra(EXTRA_GROUP_CHAT_ID)

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_group_chat_details)
    }

    override fun buildFragment(): ChatDetailsFragment = ChatDetailsFragment.Builder(groupChatId).build()

    /**
     * Start the activity through this builder: the id is read under a private key, and nothing
     * else here puts it into the intent.
     */
    class IntentBuilder(context: Context, groupChatId: String) :
        ActivityIntentBuilder(context, ChatDetailsActivity::class.java) {
        init {
            intent.putExtra(EXTRA_GROUP_CHAT_ID, groupChatId)
        }
    }

    private companion object {
        const val EXTRA_GROUP_CHAT_ID = "group_chat_id"
    }
}
