/*
 * Opens a single composer medium in a fragment-hosting activity with an empty title. IntentBuilder
 * stores only the medium's id, not the Medium object, as an extra. The activity reads that id back
 * through bindExtra and hands it to ComposerMediumFragment's builder, so the fragment gets an id
 * rather than the object.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

internal class ComposerMediumActivity : BaseFragmentActivity<ComposerMediumFragment>() {

    companion object {
        const val EXTRA_MEDIUM_ID = "ch.beekeeper.sdk.ui.activities.ComposerMediumActivity.id"

        const val REQUEST_VIEW_MEDIA = 71
    }

    private val mediumId: Int by bindExtra(EXTRA_MEDIUM_ID)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate, so the empty title replaces any title set during the base
        // setup.
        title = ""
    }

    override fun buildFragment(): ComposerMediumFragment {
        return ComposerMediumFragment.Builder(mediumId).build()
    }

    class IntentBuilder(
        context: Context,
        medium: Medium
    ) : ActivityIntentBuilder(context, ComposerMediumActivity::class.java) {
        init {
            intent.putExtra(EXTRA_MEDIUM_ID, medium.id)
        }
    }
}
