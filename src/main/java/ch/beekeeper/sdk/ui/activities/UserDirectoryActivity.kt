/*
 * Hosts a UserDirectoryFragment under the user directory title. IntentBuilder can store an initial
 * search string, which buildFragment reads back from the extras. Without initialSearch the extra
 * is absent, so getString yields null and that null is passed to the fragment builder as is.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.UserDirectoryFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Hosts the user directory, opened on a search when one is given.
 */
class UserDirectoryActivity : BaseFragmentActivity<UserDirectoryFragment>() {

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_user_directory)
    }

    override fun buildFragment() = UserDirectoryFragment.Builder()
        .initialSearch(extras.getString(EXTRA_INITIAL_SEARCH))
        .build()

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, UserDirectoryActivity::class.java) {

        // Only a non-null search can be stored. Leaving this call out is the way to open the
        // directory with no search.
        fun initialSearch(search: String) = apply { intent.putExtra(EXTRA_INITIAL_SEARCH, search) }
    }

    companion object {
        private const val EXTRA_INITIAL_SEARCH = "ch.beekeeper.sdk.ui.activities.UserDirectoryActivity.search"
    }
}
