/*
 * Searchable profile list. A tap ends the host activity with RESULT_OK and the chosen profile's
 * fields as extras, keyed by UserSelectorActivity's constants. Builder writes an optional title
 * and a starting search into the arguments, and onViewCreated reads the title back and shows it.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * Lets the user pick a person, searchable by name, under the caller's title; the picked person's
 * id, username, display name and profile URL go back to the caller as the activity's result.
 */
class UserSelectorFragment : BaseProfilesFragment() {

    override val isSearchable = true

    /**
     * Read from the ARG_TITLE argument; null when the builder was given no title.
     */
    private val title by bindOptionalArgument<String>(ARG_TITLE)

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a title argument, setTitle is not called and the screen keeps the title it
        // already had.
        title?.let(::setTitle)
    }

    override fun onUserClicked(user: Profile) {
        val result = Intent()
            .putExtra(UserSelectorActivity.EXTRA_USER_ID, user.userId)
            .putExtra(UserSelectorActivity.EXTRA_USERNAME, user.username)
            .putExtra(UserSelectorActivity.EXTRA_DISPLAY_NAME, user.displayName)
            .putExtra(UserSelectorActivity.EXTRA_URL, user.profileUrl.toString())
        // setResult has to come before finish so that the caller receives these extras together
        // with RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK, result)
        requireActivity().finish()
    }

    class Builder : FragmentBuilder<UserSelectorFragment> {

        private var title: String? = null
        private var search: String? = null

        fun title(title: String?) = apply { this.title = title }

        fun search(search: String?) = apply { this.search = search }

        /**
         * Both values are written even when null; a null title later skips the setTitle call.
         */
        override fun build() = UserSelectorFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_INITIAL_SEARCH, search)
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
    }
}
