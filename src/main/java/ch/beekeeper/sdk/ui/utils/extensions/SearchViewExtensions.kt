package ch.beekeeper.sdk.ui.utils.extensions

import android.view.Menu
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering

/**
 * Hands the queries typed into the menu's search view to [searchable] until [destroyer] is
 * destroyed; returns the search view, or null when the item holds none.
 */
fun Menu.bindSearchView(@IdRes searchViewMenuItemRes: Int, destroyer: Destroyer, searchable: WithFiltering): SearchView? {
    val searchView = findItem(searchViewMenuItemRes)?.actionView as? SearchView ?: return null
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            searchable.onSearchQueryTyped(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            searchable.onSearchQuerySubmitted(query)
            searchView.clearFocus()
            return true
        }
    })
    destroyer.own { searchView.setOnQueryTextListener(null) }
    return searchView
}

/**
 * Clears the query and closes the search field.
 */
fun SearchView.resetSearch() {
    setQuery("", false)
    isIconified = true
}
