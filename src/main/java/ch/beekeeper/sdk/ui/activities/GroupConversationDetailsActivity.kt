/*
 * Shows a group conversation's details and runs the admin and member actions on it. onCreate binds
 * the view model to the id from the intent and shows its members. It also subscribes to the
 * conversation so updateGroup redraws the header on each change, then fetches fresh data. Each
 * action goes through run, which reports errors and, on success, may end the screen with a result
 * code for the caller. An added member comes back through onActivityResult and triggers another
 * fetch.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ConversationMemberAdapter
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationDetailsViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotterknife.bindView

/**
 * A group conversation's details: its picture, name and members. Admins add and remove members;
 * anyone can archive the group or leave it. The conversation screen reads the result: closed
 * ([RESULT_CLOSE], after leaving), archived or unarchived.
 */
class GroupConversationDetailsActivity : BaseActivity() {

    @Inject
    lateinit var chatAnalytics: LegacyChatAnalytics

    private val viewModel: GroupConversationDetailsViewModel by bindInjectableViewModel()
    private val conversationId by bindExtra<Int>(EXTRA_CONVERSATION_ID)

    private val avatar by bindView<AvatarView>(R.id.group_details_avatar)
    private val name by bindView<TextView>(R.id.group_details_name)
    private val addMemberButton by bindView<Button>(R.id.group_details_add_member)
    private val membersList by bindView<RecyclerView>(R.id.group_details_members)
    private val archiveButton by bindView<Button>(R.id.group_details_archive)
    private val leaveButton by bindView<Button>(R.id.group_details_leave)

    /**
     * Created on first access in onCreate and handed to restarter.own, the same owner that keeps
     * the conversation subscription below.
     */
    private val adapter by lazy { restarter.own(ConversationMemberAdapter(glide)) }

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.group_conversation_details_activity)
        setTitle(R.string.title_group_details)
        // The id goes to the view model before its members and conversation are read in the lines
        // below.
        viewModel.setConversation(conversationId)

        adapter.setItems(viewModel.members)
        adapter.onItemClickListener = ::onMemberClicked
        membersList.layoutManager = LinearLayoutManager(this)
        membersList.adapter = adapter

        addMemberButton.setOnClickListener { addMember() }
        archiveButton.setOnClickListener { archive() }
        leaveButton.setOnClickListener { leave() }
        // The listener covers later changes; the direct call after it draws the current state at
        // once.
        restarter.own(RestarterUtil.attach(viewModel.conversation) { updateGroup() })
        updateGroup()
        fetch()
    }

    private fun fetch() {
        viewModel.fetch()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { errorHandler.handle(it) })
            .ownedBy(destroyer)
    }

    private fun updateGroup() {
        // Before the conversation is loaded this returns early and leaves the views unchanged; the
        // listener runs it again once the item arrives.
        val conversation = viewModel.conversation.item ?: return
        avatar.setAvatarUrl(conversation.avatar, glide)
        name.text = conversation.name
        addMemberButton.setVisible(conversation.isAdmin)
        // For example, an archived group shows the unarchive label, which matches what archive
        // will do on the next click.
        archiveButton.setText(if (conversation.isArchived) R.string.menubtn_unarchive else R.string.menubtn_archive)
    }

    private fun onMemberClicked(member: ConversationMember) {
        val userId = member.user?.id ?: return
        // Non-admins, and an admin tapping their own entry, go straight to the profile. Only an
        // admin tapping another member gets the two-item dialog.
        if (viewModel.conversation.item?.isAdmin != true || userId == preferences.userId) {
            LinkHandler.handle(this, UrlRepository.profileUrl(userId))
            return
        }
        AlertDialog.Builder(this)
            .setTitle(member.displayName)
            .setItems(arrayOf(getString(R.string.btn_view_profile), getString(R.string.btn_remove_from_group))) { _, which ->
                if (which == 0) {
                    // which is 0 for the first item, view profile; any other index is the second
                    // item, removal from the group.
                    LinkHandler.handle(this, UrlRepository.profileUrl(userId))
                } else {
                    run(viewModel.removeMember(userId)) {}
                }
            }
            .show()
    }

    private fun addMember() {
        // Every member is expected to have a user here, since !! throws on a null one. The ids go
        // to the add-user screen as the group's current members.
        val memberIds = viewModel.members.let { members -> Array(members.count) { members[it].user!!.id } }
        // The request code ties the result to onActivityResult below.
        GroupConversationAddUserActivity.IntentBuilder(this, conversationId, memberIds).startActivity(this, REQUEST_ADD_MEMBER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful add triggers a refetch; a cancelled pick or any other request changes
        // nothing.
        if (requestCode == REQUEST_ADD_MEMBER && resultCode == Activity.RESULT_OK) {
            fetch()
        }
    }

    private fun archive() {
        // archive is true unless the conversation is known and already archived. While the item is
        // still null, a click tries to archive.
        val archive = viewModel.conversation.item?.isArchived != true
        run(viewModel.archive(archive)) { closeWith(if (archive) RESULT_ARCHIVED else RESULT_UNARCHIVED) }
    }

    private fun leave() {
        AlertDialog.Builder(this)
            .setMessage(R.string.message_leave_group)
            .setPositiveButton(R.string.btn_leave_group) { _, _ -> run(viewModel.leave(preferences.userId)) { closeWith(RESULT_CLOSE) } }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Errors go to errorHandler.handleActionError. onDone runs on the main thread, and only once
     * the action completes. The subscription is tied to destroyer.
     */
    private fun run(action: Completable, onDone: () -> Unit) {
        action.bindBlocking(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onDone) { errorHandler.handleActionError(it) }
            .ownedBy(destroyer)
    }

    private fun closeWith(resultCode: Int) {
        // The result is set before finish so that the caller receives it.
        setResult(resultCode)
        finish()
    }

    class IntentBuilder(context: Context, conversationId: Int) :
        ActivityIntentBuilder(context, GroupConversationDetailsActivity::class.java) {
        init {
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
        }
    }

    companion object {
        private const val EXTRA_CONVERSATION_ID = "ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity.conversationId"
        private const val REQUEST_ADD_MEMBER = 1

        /** The result codes that the conversation screen reads. */
        const val RESULT_CLOSE = 32
        /**
         * These differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
         * tell each outcome apart.
         */
        const val RESULT_ARCHIVED = 33
        const val RESULT_UNARCHIVED = 34
    }
}
