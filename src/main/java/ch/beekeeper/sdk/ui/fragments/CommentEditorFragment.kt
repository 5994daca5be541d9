/*
 * Lets the user edit the text of an existing stream comment, with mention support. The builder
 * stores the comment id in the arguments, and onCreate loads that comment through the controller.
 * onViewCreated fills the mention edit text with the stored text and its mentions. Search requests
 * from the edit text open a user selector, and onActivityResult inserts the chosen user. Saving,
 * from the menu or the discard dialog, sends the edited text through the controller and closes the
 * screen on success, while a back press first compares the current text with the stored text.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity
import ch.beekeeper.sdk.ui.adapters.StreamMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.controllers.CommentController
import ch.beekeeper.sdk.ui.customviews.StreamMentionEditText
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import javax.inject.Inject
import kotterknife.bindView

class CommentEditorFragment : BaseFragment() {

    class Builder(commentId: Int) : FragmentBuilder<CommentEditorFragment> {

        private val arguments = Bundle().apply {
            putInt(ARG_COMMENT_ID, commentId)
        }

        override fun build() = CommentEditorFragment().apply {
            arguments = this@Builder.arguments
        }
    }

    companion object {
        /**
         * Request code passed when the user selector starts, and checked again in onActivityResult
         * to recognise the mention result.
         */
        private const val REQUEST_MENTION_IN_COMMENT = 1
        private const val ARG_COMMENT_ID = "comment_id"
    }

    override val layoutResource = R.layout.edit_comment_fragment

    @Inject lateinit var profileService: ProfileServiceProvider

    private val commentId by bindArgument<Int>(ARG_COMMENT_ID)

    /**
     * Created on first use and handed to destroyer, so later calls reuse the same controller.
     */
    private val commentController: CommentController by lazy {
        destroyer.own(CommentController(context!!))
    }

    private val streamMentionSuggestionAdapter by lazy {
        StreamMentionSuggestionAdapter(context!!, glide, profileService)
    }

    lateinit var comment: Comment

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the controller has no comment for this id, the fragment finishes and returns early,
        // so comment is never assigned.
        val comment = commentController.getComment(commentId) ?: run {
            finish()

            return
        }

        this.comment = comment
    }

    private val editText: StreamMentionEditText by bindView(R.id.edit_text)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editText.setAdapter(streamMentionSuggestionAdapter)
        // Suggestions from the adapter can appear after a single typed character.
        editText.setThreshold(1)

        // A comment with null text starts the editor empty, while its mentionDetails are still
        // passed along.
        editText.setText(
            MentionUtils.applyStreamMentions(
                comment.text ?: "",
                comment.mentionDetails,
                colors.link,
                false
            )
        )
        editText.requestFocus()

        // Each search query emitted by the edit text opens the user selector with that query. The
        // picked user comes back through onActivityResult, and viewRestarter owns the attachment.
        viewRestarter.own(
            RestarterUtil.attach(editText.searchRequests) { searchQuery ->
                UserSelectorActivity.IntentBuilder(context!!)
                    .title(getString(R.string.title_mention_users))
                    .search(searchQuery)
                    .startActivity(this@CommentEditorFragment, REQUEST_MENTION_IN_COMMENT)
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.comment_editor_fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_save_comment -> {
                saveComment()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun saveComment() {
        // On success the screen finishes. On failure the error handler shows the save error, with
        // offline errors ignored, and the subscription is owned by destroyer.
        commentController.editComment(comment.id, getCommentText())
            .bindBlocking(this)
            .subscribe(
                { finish() },
                {
                    errorHandler.handle(
                        ErrorHandler.Builder(it)
                            .message(R.string.error_failed_save_comment)
                            .ignoreOffline()
                    )
                }
            )
            .ownedBy(destroyer)
    }

    override fun handleBackPressed(): Boolean {
        // Both sides use the spacing-normalised text from getCommentText, so only a real edit
        // triggers the warning. Returning true consumes the back press, and false lets default
        // handling go ahead.
        if (getCommentText() != comment.text) {
            showEditCommentDiscardWarning()

            return true
        }

        return false
    }

    /**
     * Saving and change detection both use this one normalisation, so they always see the same
     * string.
     */
    private fun getCommentText() =
        MentionUtils.ensureMentionSpacing(editText.text as Spannable).toString()

    private fun showEditCommentDiscardWarning() {
        // The positive action saves the comment, and the negative action leaves without saving.
        CommonDialogs.createDiscardWarning(
            context!!,
            positiveActionCallback = { saveComment() },
            negativeActionCallback = { finish() }
        ).showIfPossible()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, and results without data, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_MENTION_IN_COMMENT) {
                val username = data.getStringExtra(UserSelectorActivity.EXTRA_USERNAME)!!
                val displayName = data.getStringExtra(UserSelectorActivity.EXTRA_DISPLAY_NAME)!!
                // The search key is read by its literal extra name and may be null, unlike
                // username and displayName, which are asserted non-null.
                val searchKey = data.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search")

                editText.addMention(username, displayName, searchKey)
            }
        }
    }
}
