/*
 * Lists the profiles that liked one comment, reusing the shared profile-list screen from
 * BaseProfilesFragment. The comment ID travels in the arguments Bundle filled by the nested
 * Builder. The base class gets the controller and the items through createController and
 * createItems. Both use the same lazily created controller, and the fragment must have a context
 * the first time that controller is read.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.ui.controllers.CommentLikesProfileController
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

class StreamCommentLikesFragment : BaseProfilesFragment() {

    private val commentId by bindArgument<Int>(ARG_COMMENT_ID)

    private val controller: CommentLikesProfileController by lazy {
        CommentLikesProfileController(context!!)
    }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun createController(): CommentLikesProfileController = controller

    override fun createItems(): ListData<Profile> = controller.getCommentLikes(commentId)

    class Builder(commentId: Int) : FragmentBuilder<StreamCommentLikesFragment> {
        private val arguments = Bundle()

        init {
            arguments.putInt(ARG_COMMENT_ID, commentId)
        }

        override fun build(): StreamCommentLikesFragment {
            return StreamCommentLikesFragment()
                    .apply {
                        this.arguments = this@Builder.arguments
                    }
        }
    }

    companion object {
        /**
         * The Builder uses this key to store the comment ID and bindArgument uses it to read it
         * back, so both sides must keep the same key.
         */
        private const val ARG_COMMENT_ID = "ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment.comment_id"
    }
}
