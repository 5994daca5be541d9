/*
 * Hosts a QrOnboardingFragment for a single user. IntentBuilder stores the user id under a private
 * extra key. The activity reads it back through bindExtra when it builds the fragment.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class QrOnboardingActivity : BaseFragmentActivity<QrOnboardingFragment>() {

    private val userId: String by bindExtra(EXTRA_USER_ID)

    override val hasCrossHomeIcon: Boolean = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    /**
     * userId is first read here, so the extra must already be set in the intent, as IntentBuilder
     * does.
     */
    override fun buildFragment() = QrOnboardingFragment.Builder(userId).build()

    class IntentBuilder(context: Context, userId: String) : ActivityIntentBuilder(context, QrOnboardingActivity::class.java) {

        init {
            intent.putExtra(EXTRA_USER_ID, userId)
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "ch.beekeeper.sdk.ui.activities.QrOnboardingActivity.user_id"
    }
}
