/*
 * Shows the details of one stream, identified by an integer id passed as an intent extra, in a
 * StreamDetailsFragment hosted in its own layout. The fragment is not retained. The activity
 * leaves by sliding right. Callers are expected to enter with the companion's slide-in animation
 * when they start it via IntentBuilder.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails

import android.content.Context

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class StreamDetailsActivity : BaseFragmentActivity<StreamDetailsFragment>() {

    /**
     * Read from the extra that IntentBuilder writes under EXTRA_STREAM_ID.
     */
    private val streamId: Int by bindExtra(EXTRA_STREAM_ID)
    override val layoutResource: Int = R.layout.stream_details_activity
    override val retainFragment: Boolean = false

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): StreamDetailsFragment {
        return StreamDetailsFragment.Builder(streamId = streamId).build()
    }

    /**
     * Slides out to the right, the reverse of transitionIn, which slides in from the right.
     */
    override val transitionOut: Int = R.anim.slide_out_right

    /**
     * Puts the stream id under the same key that the streamId property is bound to, so both must
     * keep using EXTRA_STREAM_ID.
     */
    class IntentBuilder(context: Context, streamId: Int) : ActivityIntentBuilder(context, StreamDetailsActivity::class.java) {
        init {
            intent.putExtra(EXTRA_STREAM_ID, streamId)
        }
    }

    companion object {
        private const val EXTRA_STREAM_ID = "ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity.streamId"

        // Enter animation for callers starting this activity
        val transitionIn: Int = R.anim.slide_in_right
    }
}
