package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ch.beekeeper.sdk.core.domains.shared.dbmodels.Suggestion
import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import java.io.IOException

import javax.inject.Inject

/**
 * [NetworkSuggestionAdapter] that generates [Suggestion]s based on input [String]s
 *
 * @param context used to inflate views and to inject dependencies.
 * @param streamId used to fetch label suggestions
 * @param labelAdapter labels already added, which are not suggested again
 */
class LabelSuggestionAdapter(
    context: Context,
    private val streamId: Int,
    private val labelAdapter: EditableLabelAdapter
) : NetworkSuggestionAdapter<Suggestion>(context) {

    @Inject
    lateinit var streamRepository: StreamRepository

    init {
        // streamRepository must be injected here, before fetchSuggestions can run.
        context.provideUIComponent().inject(this)
    }

    override fun fetchSuggestions(query: String) =
        try {
            // blockingGet runs the request on the calling thread, so this must not be called from
            // the main thread.
            streamRepository.getLabelSuggestions(streamId, query)
                .blockingGet()
                // Don't suggest labels that are already added
                .filterNot { labelAdapter.hasLabel(it.value ?: "") }
        } catch (e: IOException) {
            // Only an IOException, thrown or wrapped by blockingGet, results in an empty list;
            // other exceptions propagate.
            emptyList<Suggestion>()
        } catch (e: RuntimeException) {
            if (e.cause is IOException) emptyList<Suggestion>() else throw e
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        (convertView as? TextView ?: createTextView(parent))
            .apply {
                // Non-TextView convert views are not reused; a fresh one is inflated.
                text = getItem(position).value
            }

    /**
     * @return a text view properly formatted to be resized/padded
     */
    private fun createTextView(parent: ViewGroup) =
        LayoutInflater.from(context)
            .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false) as TextView

    /**
     * A null value becomes a single space.
     */
    override fun getSuggestionString(item: Suggestion) =
        // Add a space after the selected label so typing can continue
        "${item.value ?: ""} "
}
