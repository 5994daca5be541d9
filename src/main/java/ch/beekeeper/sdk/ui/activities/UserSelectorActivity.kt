/*
 * Shows a user-selector screen that hosts one UserSelectorFragment. IntentBuilder writes optional
 * title and search extras, and the activity reads them back and passes them to the fragment
 * builder. The companion holds the extra keys and the slide-in animation that pairs with the
 * slide-out used on exit.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.UserSelectorFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class UserSelectorActivity : BaseFragmentActivity<UserSelectorFragment>() {

    /**
     * Stays null when IntentBuilder.title or search was not called, and is passed on to the
     * fragment builder unchanged.
     */
    private val title by bindOptionalExtra<String>(EXTRA_TITLE)
    private val search by bindOptionalExtra<String>(EXTRA_SEARCH)

    override fun inject() = provideUIActivitySubcomponent().inject(this)

    override fun buildFragment(): UserSelectorFragment =
            UserSelectorFragment.Builder()
                    .title(title)
                    .search(search)
                    .build()

    override val transitionOut = R.anim.slide_out_bottom

    companion object {
        private const val EXTRA_TITLE = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.title"

        const val EXTRA_SEARCH = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search"
        const val EXTRA_USER_ID = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.id"
        const val EXTRA_USERNAME = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.username"
        const val EXTRA_DISPLAY_NAME = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.display_name"
        const val EXTRA_URL = "ch.beekeeper.sdk.ui.activities.UserSelectorActivity.url"

        /**
         * Slides in from the bottom, the opposite of transitionOut above.
         */
        fun getTransitionIn() = R.anim.slide_in_bottom
    }

    /**
     * Each setter returns the builder through apply, so calls can be chained before the intent is
     * built.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, UserSelectorActivity::class.java) {

        fun title(title: String) = apply {
            intent.putExtra(EXTRA_TITLE, title)
        }

        fun search(search: String) = apply {
            intent.putExtra(EXTRA_SEARCH, search)
        }
    }
}
