/*
 * Shows a UrlPromptFragment for a URI passed in the launch intent. The URI's own "dismissible"
 * query parameter decides whether the user can leave: it controls both the toolbar up arrow and
 * the back button. IntentBuilder writes the URI extra that the bound uri property reads back.
 */
package ch.beekeeper.sdk.ui.domains.prompts

import android.content.Context
import android.net.Uri
import android.os.Bundle

import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Prompt the user with an [UrlPromptFragment].
 */
class UrlPromptActivity : BaseFragmentActivity<UrlPromptFragment>() {

    private val uri: Uri by bindExtra(EXTRA_URI)
    /**
     * Recomputed on each access. The parameter reads as true only when it is "true", ignoring
     * case. "?dismissible=true" gives true, while "?dismissible=yes" or no parameter gives false.
     */
    private val dismissible: Boolean get() = uri.getQueryParameter(QUERY_PARAM_DISMISSIBLE).toBoolean()

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): UrlPromptFragment {
        return UrlPromptFragment.Builder(uri).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!dismissible) {
            // For a prompt that cannot be dismissed, the up arrow is hidden so the toolbar offers
            // no way out.
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onBackPressed() {
        // When not dismissible, the back press is swallowed and the activity stays open.
        if (dismissible) {
            super.onBackPressed()
        }
    }

    class IntentBuilder(context: Context, uri: Uri) : ActivityIntentBuilder(context, UrlPromptActivity::class.java) {
        init {
            intent.putExtra(EXTRA_URI, uri)
        }
    }

    companion object {

        private const val EXTRA_URI = "ch.beekeeper.sdk.ui.activities.UrlPromptActivity.uri"
        private const val QUERY_PARAM_DISMISSIBLE = "dismissible"
    }
}
