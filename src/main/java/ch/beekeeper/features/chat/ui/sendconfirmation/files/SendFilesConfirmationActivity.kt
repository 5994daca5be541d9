/*
 * Carries a chat title and a list of file URIs into the screen and a list of upload ids plus a
 * message text back out. IntentBuilder writes the two inputs under private keys, the bound extras
 * read them under those same keys to build the fragment, and ResultIntentBuilder writes the output
 * under the two public keys so the caller can read it.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files

import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra

/**
 * Shows the files picked for a chat before they are sent; the result holds the ids of their
 * uploads and the message typed with them.
 */
class SendFilesConfirmationActivity : BaseFragmentActivity<SendFilesConfirmationFragment>() {

    /**
     * Read under the same private keys that IntentBuilder writes, so the activity needs both
     * extras when it starts.
     */
    private val chatTitle: String by bindExtra(EXTRA_CHAT_TITLE)
    private val fileUrls: ArrayList<Uri> by bindExtra(EXTRA_FILE_URLS)

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    override fun buildFragment() = SendFilesConfirmationFragment.Builder(chatTitle, fileUrls).build()

    class IntentBuilder(context: Context, chatTitle: String, fileUrls: List<Uri>) :
        ActivityIntentBuilder(context, SendFilesConfirmationActivity::class.java) {
        init {
            intent.putExtra(EXTRA_CHAT_TITLE, chatTitle)
            // Copied into an ArrayList because the parcelable list extra takes that type.
            intent.putParcelableArrayListExtra(EXTRA_FILE_URLS, ArrayList(fileUrls))
        }
    }

    class ResultIntentBuilder(private val fileUploadIds: List<String>, private val messageText: String) {
        /**
         * Each put call returns the Intent, so the chain yields the finished result; the ids are
         * copied into an ArrayList because the string list extra takes that type.
         */
        fun build() = Intent()
            .putStringArrayListExtra(EXTRA_FILE_UPLOAD_IDS, ArrayList(fileUploadIds))
            .putExtra(EXTRA_MESSAGE_TEXT, messageText)
    }

    companion object {
        const val EXTRA_FILE_UPLOAD_IDS = "file_upload_ids"
        const val EXTRA_MESSAGE_TEXT = "message_text"
        private const val EXTRA_CHAT_TITLE = "chat_title"
        private const val EXTRA_FILE_URLS = "file_urls"
    }
}
