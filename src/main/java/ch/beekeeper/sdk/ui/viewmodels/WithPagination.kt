package ch.beekeeper.sdk.ui.viewmodels

import ch.beekeeper.sdk.ui.adapters.scrolllisteners.PaginationScrollListener.PaginationEvent

/**
 * A view model whose list loads more pages as the user scrolls; each callback does nothing unless
 * the view model overrides it.
 */
interface WithPagination {

    fun onScrollEvent(event: PaginationEvent) {
        when (event) {
            PaginationEvent.SCROLLED_CLOSE_TO_TOP -> onScrolledCloseToTop()
            PaginationEvent.SCROLLED_CLOSE_TO_BOTTOM -> onScrolledCloseToBottom()
            PaginationEvent.OVER_SCROLLED_TOP -> onOverScrolledTop()
            PaginationEvent.OVER_SCROLLED_BOTTOM -> onOverScrolledBottom()
        }
    }

    fun onScrolledCloseToTop() {}

    fun onScrolledCloseToBottom() {}

    fun onOverScrolledTop() {}

    fun onOverScrolledBottom() {}
}
