/*
 * Backs a suggestion list in which position 0 is the header, the last position is the footer, and
 * the positions between hold the current suggestions. The filter's performFiltering runs off the
 * main thread: it posts a searching flag, then calls fetchSuggestions. publishResults then posts
 * the new list with the flag cleared. Every write to isSearching and suggestions goes through the
 * handler, so this state changes only on the main thread.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

/**
 * Suggestions fetched for the typed text (off the main thread, by the adapter's filter), shown
 * between a header and a footer item. An item whose suggestion string is null inserts no text.
 */
abstract class HeaderFooterNetworkSuggestionAdapter<T>(protected val context: Context) : BaseAdapter(), Filterable {

    /**
     * Bound to the main looper. Every state change is posted through it.
     */
    private val handler = Handler(context.mainLooper)

    var suggestions: List<T>? = null
        private set

    var isSearching: Boolean = false
        private set

    protected abstract fun getHeaderItem(): T
    protected abstract fun getFooterItem(): T
    protected abstract fun getHeaderView(convertView: View?, parent: ViewGroup): View
    protected abstract fun getFooterView(convertView: View?, parent: ViewGroup): View
    protected abstract fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View

    protected abstract fun getSuggestionString(item: T): String?
    protected abstract fun fetchSuggestions(query: String): List<T>
    protected open fun getQueryString(text: CharSequence): String = text.toString()
    protected open fun enableFilter(text: CharSequence): Boolean = true

    /**
     * Header and footer are always counted: no suggestions gives 2, and three suggestions give 5.
     */
    override fun getCount(): Int = (suggestions?.size ?: 0) + 2

    /**
     * With a count of 5, position 0 is the header, 4 is the footer, and 1 to 3 map to suggestions
     * 0 to 2. Middle positions exist only when suggestions is non-null.
     */
    override fun getItem(position: Int): T = when (position) {
        0 -> getHeaderItem()
        count - 1 -> getFooterItem()
        else -> suggestions!![position - 1]
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getViewTypeCount(): Int = 3

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_HEADER
        count - 1 -> TYPE_FOOTER
        else -> TYPE_ITEM
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = when (getItemViewType(position)) {
        TYPE_HEADER -> getHeaderView(convertView, parent)
        TYPE_FOOTER -> getFooterView(convertView, parent)
        else -> getItemView(position, convertView, parent)
    }

    /**
     * The default keeps the current list, so a call that changes only the flag leaves the
     * suggestions unchanged.
     */
    private fun update(searching: Boolean, newSuggestions: List<T>? = suggestions) {
        handler.post {
            isSearching = searching
            suggestions = newSuggestions
            notifyDataSetChanged()
        }
    }

    private val filterObject: Filter by lazy {
        object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // With no text, or text the subclass rejects, the results carry a null value, so
                // publishResults keeps the current suggestions.
                if (constraint == null || !enableFilter(constraint)) return FilterResults()

                // Posted rather than set directly, because this method runs on the filter's worker
                // thread.
                handler.post {
                    isSearching = true
                    notifyDataSetChanged()
                }
                val suggestionList = fetchSuggestions(getQueryString(constraint))
                return FilterResults().apply {
                    values = suggestionList
                    count = suggestionList.size
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) =
                update(false, results?.values as? List<T> ?: suggestions)

            @Suppress("UNCHECKED_CAST")
            override fun convertResultToString(resultValue: Any?): CharSequence =
                (resultValue as? T)?.let(this@HeaderFooterNetworkSuggestionAdapter::getSuggestionString) ?: ""
        }
    }

    override fun getFilter(): Filter = filterObject

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
    }
}
