/*
 * Base for autocomplete adapters whose suggestions come from a blocking fetch. The Filter runs
 * fetchSuggestions on Filter's worker thread and posts isSearching = true to the main thread
 * through the Handler. It then returns the list in FilterResults, and publishResults stores it in
 * suggestions and clears the flag. Subclasses supply the fetch and the display string, and can
 * veto a query through enableFilter.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.os.Handler
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

abstract class NetworkSuggestionAdapter<T>(protected val context: Context) : BaseAdapter(),
    Filterable {

    /**
     * Bound to the main looper so that flag changes and notifyDataSetChanged requested from the
     * filter's worker thread run on the UI thread.
     */
    private val handler = Handler(context.mainLooper)

    internal var suggestions: List<T>? = null
        private set

    internal var isSearching: Boolean = false
        private set

    private fun notifyChanged(searching: Boolean) {
        handler.post {
            isSearching = searching
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = suggestions?.size ?: 0

    /**
     * Throws before the first results arrive. getCount reports 0 then.
     */
    override fun getItem(position: Int): T = suggestions!![position]

    /**
     * Every row reports the same id, 0.
     */
    override fun getItemId(position: Int) = 0L

    protected open fun getQueryString(text: CharSequence): String = text.toString()
    protected open fun enableFilter(text: CharSequence): Boolean = true

    protected abstract fun getSuggestionString(item: T): String
    protected abstract fun fetchSuggestions(query: String): List<T>

    private val filterObject: Filter by lazy {
        object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null or rejected constraint returns results whose values are null.
                // publishResults then keeps the previous suggestions and only clears the flag.
                if (constraint == null || !enableFilter(constraint)) return FilterResults()

                notifyChanged(true)
                val suggestionList = fetchSuggestions(constraint.toString())

                return FilterResults().apply {
                    // The list is carried in the results and applied to the adapter on the main
                    // thread in publishResults.
                    values = suggestionList
                    count = suggestionList.count()
                }
            }

            /**
             * The list is replaced here on the main thread, and the searching flag is reset.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                (results.values as? List<T>)?.let { suggestions = it }
                isSearching = false
                notifyDataSetChanged()
            }

            /**
             * A null result value gives an empty string instead of calling getSuggestionString.
             */
            override fun convertResultToString(resultValue: Any?): CharSequence =
                (resultValue as T)?.let(this@NetworkSuggestionAdapter::getSuggestionString) ?: ""
        }
    }

    override fun getFilter(): Filter = filterObject
}
