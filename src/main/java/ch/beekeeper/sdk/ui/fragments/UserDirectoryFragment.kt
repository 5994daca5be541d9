/*
 * Profile list set up as a searchable user directory, created through Builder with an optional
 * starting search text.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * The user directory: every profile, searchable by name; a tap opens the profile.
 */
class UserDirectoryFragment : BaseProfilesFragment() {

    override val isSearchable = true

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    class Builder : FragmentBuilder<UserDirectoryFragment> {

        private var initialSearch: String? = null

        fun initialSearch(search: String?) = apply { initialSearch = search }

        /**
         * The search text is written even when null, under the same key UserSelectorFragment's
         * builder uses for its search.
         */
        override fun build() = UserDirectoryFragment().apply {
            arguments = Bundle().apply { putString(ARG_INITIAL_SEARCH, initialSearch) }
        }
    }
}
