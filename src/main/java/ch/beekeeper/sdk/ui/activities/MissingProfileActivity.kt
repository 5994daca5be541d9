/*
 * Shows a static not-found screen: the builder adds no extras, and onCreate inflates the
 * missing_profile_activity layout and then sets the illustration icon.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

import kotterknife.bindView

class MissingProfileActivity : BaseActivity() {

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, MissingProfileActivity::class.java)

    private val illustration: Illustration by bindView(R.id.error_illustration)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.missing_profile_activity)

        // Must come after setContentView, because the bound illustration view is looked up in the
        // inflated layout.
        illustration.setIconWithColor(R.drawable.illustration_not_found)
    }
}
