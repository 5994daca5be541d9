/*
 * Lists the profiles that liked one post: Builder puts the post id into the fragment's arguments,
 * postId reads it back, and one lazily made controller both serves the base class and loads the
 * likes for that id.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.ui.controllers.PostLikesProfileController
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

class StreamPostLikesFragment : BaseProfilesFragment() {
    private val postId by bindArgument<Int>(ARG_POST_ID)
    /**
     * Lazy, so createController and createItems share one instance; context!! throws if it is
     * first used before the fragment is attached.
     */
    private val controller: PostLikesProfileController by lazy { PostLikesProfileController(context!!) }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun createController() = controller

    override fun createItems(): ListData<Profile> {
        return controller.getPostLikes(postId)
    }

    class Builder(postId: Int) : FragmentBuilder<StreamPostLikesFragment> {

        private val arguments: Bundle = Bundle()

        init {
            // Stored under the same key that postId reads, so the two must stay matched.
            arguments.putInt(ARG_POST_ID, postId)
        }

        override fun build(): StreamPostLikesFragment {
            val fragment = StreamPostLikesFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }

    companion object {
        private const val ARG_POST_ID = "ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment.post_id"
    }
}
