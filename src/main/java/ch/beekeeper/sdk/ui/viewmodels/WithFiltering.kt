package ch.beekeeper.sdk.ui.viewmodels

/**
 * A view model whose list can be narrowed by a search query.
 */
interface WithFiltering {

    fun onSearchQueryTyped(query: String)

    fun onSearchQuerySubmitted(query: String)
}
