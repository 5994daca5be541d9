/*
 * Runs the screen for picking a user to add to a group chat. IntentBuilder puts the ids of users
 * who cannot be picked into the launch intent. The activity reads those ids back with bindExtra
 * and passes them to AddChatMemberFragment. ResultIntentBuilder puts the chosen user id into a
 * result intent under EXTRA_SELECTED_USER_ID.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.content.Context
import android.content.Intent
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra

internal class AddChatMemberActivity : BaseFragmentActivity<AddChatMemberFragment>() {

    override val transitionOut = R.anim.slide_out_bottom
    override val retainFragment = false

    /**
     * Falls back to an empty array when the intent has no such extra, so no user is disabled.
     */
    private val disabledUserIds: Array<String> by bindExtra(EXTRA_DISABLED_USER_IDS, emptyArray())

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): AddChatMemberFragment = AddChatMemberFragment.Builder(disabledUserIds).build()

    companion object {
        const val EXTRA_SELECTED_USER_ID = "selected_user_id"
        private const val EXTRA_DISABLED_USER_IDS = "disabled_user_ids"

        val transitionIn = R.anim.slide_in_bottom
    }

    class IntentBuilder(
        context: Context,
        disableUserIds: List<String>
    ) : ActivityIntentBuilder(context, AddChatMemberActivity::class.java) {
        init {
            // Stored as an array because both this activity and the fragment read the value back
            // as Array<String>.
            intent.putExtra(EXTRA_DISABLED_USER_IDS, disableUserIds.toTypedArray())
        }
    }

    class ResultIntentBuilder(private val selectedUserId: String) {

        fun build(): Intent {
            return Intent().apply {
                putExtra(EXTRA_SELECTED_USER_ID, selectedUserId)
            }
        }
    }
}
