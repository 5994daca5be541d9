/*
 * Suggestion adapter for mentions that adds a fixed header row and footer row around the results.
 * The header shows a progress bar while a search runs, or a no-results view when idle with nothing
 * found. The footer shows a search icon. Header and footer are identified by reference, so
 * getSuggestionString maps them to null and OPTION_SEARCH and passes every other item to the
 * subclass serializer.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Suggestion
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager

abstract class BaseMentionSuggestionAdapter(
        context: Context,
        protected val glide: RequestManager
) : HeaderFooterNetworkSuggestionAdapter<Suggestion>(context) {

    /**
     * Distinct instances compared with ===, so a real suggestion that happens to equal one by
     * value is still serialized normally.
     */
    private val headerSuggestion = Suggestion()
    private val footerSuggestion = Suggestion()

    init {
        context.provideUIComponent().inject(this)
    }

    override fun getHeaderItem() = headerSuggestion

    override fun getFooterItem() = footerSuggestion

    /**
     * The progress bar is started or stopped on every call, including for a recycled convertView,
     * so it follows the current isSearching.
     */
    override fun getHeaderView(convertView: View?, parent: ViewGroup): View {
        val headerView = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.user_suggestion_header_item, parent, false)

        (headerView.findViewById<View>(R.id.suggestion_searching) as ThemedSmoothProgressBar).let {
            if (isSearching) {
                it.progressiveStart()
            } else {
                it.progressiveStop()
            }
        }

        // Visible only when idle with no results: isSearching false and an empty list shows it,
        // while isSearching true hides it whatever the list holds.
        headerView.findViewById<View>(R.id.suggestion_no_results)?.setVisible(!isSearching && suggestions.isNullOrEmpty())

        return headerView
    }

    override fun getFooterView(convertView: View?, parent: ViewGroup): View {
        return convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.user_suggestion_footer_item, parent, false)
                .apply {
                    // The tint is set only when a new view is inflated, and a reused convertView
                    // keeps it. The !! throws if the layout has no search_icon.
                    findViewById<ImageView>(R.id.search_icon)!!
                            .setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                }
    }

    override fun getSuggestionString(item: Suggestion): String? = when {
        item === headerSuggestion -> null
        item === footerSuggestion -> OPTION_SEARCH
        else -> serializeToSuggestionString(item)
    }

    abstract fun serializeToSuggestionString(suggestion: Suggestion): String

    companion object {
        const val OPTION_SEARCH = "search"
    }

}
