/*
 * Lets the user pick where content shared from another app goes. onCreate fills a ViewPager from
 * ConversationShareTabAdapter and mirrors it in a TabLayout. share then reads the text and file
 * URIs stored by IntentBuilder, opens the picked conversation with them and closes this screen.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ConversationShareTabAdapter
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import com.google.android.material.tabs.TabLayout
import kotterknife.bindView

/**
 * Content shared from another app: the user picks a conversation, or a user to chat with, which
 * then opens with the shared text or files.
 */
class ConversationShareActivity : BaseActivity() {

    /**
     * kotterknife looks views up on first access, so these must not be read before setContentView
     * in onCreate.
     */
    private val tabs by bindView<TabLayout>(R.id.conversation_share_tabs)
    private val pager by bindView<ViewPager>(R.id.conversation_share_pager)

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conversation_share_activity)
        setTitle(R.string.title_share_to_conversation)

        val adapter = ConversationShareTabAdapter(supportFragmentManager)
        pager.adapter = adapter
        // setupWithViewPager rebuilds the tabs from the adapter, so the loop sets titles and icons
        // only after this call.
        tabs.setupWithViewPager(pager)
        for (position in 0 until adapter.count) {
            // getTabAt returns null for a missing position, and the ?. chain then skips that tab.
            tabs.getTabAt(position)?.setText(adapter.getTitleResource(position))?.setIcon(adapter.getTabIcon(position))
        }
    }

    /**
     * Opens the picked conversation with the shared content, in place of this screen.
     */
    internal fun share(conversation: ConversationActivity.IntentBuilder) {
        @Suppress("DEPRECATION")
        conversation.text(extras.getString(EXTRA_TEXT))
            .files(extras.getParcelableArrayList<Uri>(EXTRA_FILE_URIS).orEmpty())
            .startActivity(this)
        // Finishing removes this picker, so leaving the conversation doesn't return to it.
        finish()
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, ConversationShareActivity::class.java) {

        fun text(text: String) = apply { intent.putExtra(EXTRA_TEXT, text) }

        /**
         * Copied into an ArrayList because the Intent call accepts only that type.
         */
        fun files(uris: List<Uri>) = apply { intent.putParcelableArrayListExtra(EXTRA_FILE_URIS, ArrayList(uris)) }
    }

    companion object {
        private const val EXTRA_TEXT = "ch.beekeeper.sdk.ui.activities.ConversationShareActivity.text"
        private const val EXTRA_FILE_URIS = "ch.beekeeper.sdk.ui.activities.ConversationShareActivity.fileUris"
    }
}
