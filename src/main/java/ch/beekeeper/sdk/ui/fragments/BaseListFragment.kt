/*
 * Abstract base fragment that shows a paged RecyclerView of Realm-backed list data, with a loading
 * indicator, an empty marker and an optional fast scroller. Subclasses supply the items,
 * controller and adapter. onCreate binds the adapter to the items and starts a DataLoader.
 * onViewCreated attaches the layout manager, progress bar and endless-scroll listener. The lazy
 * iterator wraps the shared controller, items and loadingIndicator, so refreshes and
 * scroll-triggered fetches both run through it. Listener lifetimes are handed to restarter,
 * viewRestarter, destroyer or viewDestroyer.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ListDataAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.EndlessScrollListener
import ch.beekeeper.sdk.ui.controllers.BaseController
import ch.beekeeper.sdk.ui.controllers.DataIterator
import ch.beekeeper.sdk.ui.controllers.DataIteratorWithLoadingIndicator
import ch.beekeeper.sdk.ui.customviews.FastScroller
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.firstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.isVisible
import ch.beekeeper.sdk.ui.utils.extensions.lastVisiblePosition
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.RealmObject
import kotterknife.bindView

abstract class BaseListFragment<T : RealmObject> : BaseFragment() {

    private lateinit var adapter: ListDataAdapter<T>
    protected lateinit var layoutManager: LinearLayoutManager

    protected val list: RecyclerView by bindView(R.id.items_list)

    private val controller by lazy { destroyer.own(createController()) }
    protected val items by lazy { createItems() }
    protected val iterator: DataIterator by lazy { DataIteratorWithLoadingIndicator(controller, items, loadingIndicator) }

    private val fastScroller by lazy { createFastScroller() }

    override val layoutResource: Int = R.layout.base_list_fragment

    open protected val emptyMarker: View by bindView(R.id.list_empty_marker)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = restarter.own(createAdapter())
        adapter.setItems(items)
        // Runs on every items change, possibly before the view exists, which is why
        // updateEmptyMarker checks isViewCreated. Visibility is set in a later handler message, so
        // the visible positions are read after the change is handled.
        restarter.own(RestarterUtil.attach(items) { _ ->
            updateEmptyMarker()
            fastScroller?.let { fastScroller ->
                handler.post { fastScroller.isVisible = shouldShowFastScroller() }
                fastScroller.updateBubbleHandlePosition()
            }
        })

        setupAdapter()
        setupClickListeners()
        setupDataLoading()
    }

    open protected fun setupAdapter() { }

    open protected fun setupClickListeners() { }

    /**
     * A value of 0 suppresses error reporting when a refresh fails.
     */
    open protected val loadingErrorStringResource: Int = 0

    private fun setupLoadingIndicator() {
        viewRestarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { updateLoadingViews() })
        viewRestarter.own(RestarterUtil.attach(items) { updateLoadingViews() })
    }

    /**
     * In progress with no items shows the full loading state and no footer. In progress with items
     * keeps the list and appends a loading footer row. When idle, both are removed.
     */
    private fun updateLoadingViews() {
        if (loadingIndicator.isInProgress) {
            if (items.isEmpty()) {
                showLoading()
                adapter.footerView = null
            } else {
                hideLoading()
                adapter.footerView = createLoadingView()
            }
        } else {
            adapter.footerView = null
            hideLoading()
        }

        updateEmptyMarker()
    }

    private fun createLoadingView(): View {
        return layoutInflater.inflate(R.layout.loading_list_item, list, false)
    }

    private fun updateEmptyMarker() {
        if (isViewCreated) {
            // Hidden while loading, so an empty list does not show the marker during its first
            // fetch.
            emptyMarker.isVisible = items.isEmpty() && !loadingIndicator.isInProgress
        }
    }

    private val progressBar by bindView<ThemedSmoothProgressBar>(R.id.progress_bar)

    protected abstract fun createItems(): ListData<T>

    protected abstract fun createController(): BaseController

    protected abstract fun createAdapter(): ListDataAdapter<T>

    private fun setupDataLoading() {
        // The refresh runs only when the top row is visible, so a user scrolled further down is
        // not reset. Otherwise the work completes at once. shouldUpdate decides whether the
        // iterator is reset.
        restarter.own(DataLoader(context!!) { retryCount ->
            if (isListTopVisible)
                shouldUpdate().onTrue { iterator.reset().doOnError { error ->
                    // Only the first attempt reports the error
                    if (retryCount == 0) {
                        val errorMessage = loadingErrorStringResource
                        if (errorMessage != 0) {
                            errorHandler.handle(error, errorMessage)
                        }
                    }
                } }
            else
                Completable.complete()
        })
    }

    open protected fun shouldUpdate(): Single<Boolean> {
        return controller.shouldUpdate(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // layoutManager is lateinit and is first set here. shouldShowFastScroller and
        // isListTopVisible read it, so they must not run before this point.
        layoutManager = NPALinearLayoutManager(context!!)
        list.layoutManager = layoutManager
        list.adapter = adapter

        viewDestroyer.own(progressBar.attachLoadingIndicator(loadingIndicator))

        // The scroll listener is owned by destroyer, while its attachment to the list is owned by
        // viewRestarter. It gets the shared iterator and FETCH_MORE_THRESHOLD.
        viewRestarter.own(RestarterUtil.attach(list, destroyer.own(EndlessScrollListener(iterator, layoutManager, FETCH_MORE_THRESHOLD))))
        setupLoadingIndicator()
    }

    private fun createFastScroller(): FastScroller? {
        val fastScroller = view?.findViewById<FastScroller>(R.id.fast_scroller)
        fastScroller?.let {
            it.isVisible = false
            it.setRecyclerView(list)
            it.setBubbleColors(colors.link, color(R.color.text_low_emphasis_on_dark_background))
            it.setHandleColor(colors.link)
            // The bubble setting is taken from the adapter only if it implements
            // FastScroller.Alphabetical. The list's own scrollbar is turned off whenever a fast
            // scroller exists.
            if (adapter is FastScroller.Alphabetical) it.setShowBubble((adapter as FastScroller.Alphabetical).isShowAlphabet)
            list.isVerticalScrollBarEnabled = false
        }
        return fastScroller
    }

    /**
     * If either position is unknown, the fast scroller is hidden. For example, first 0, last 9 and
     * 10 items gives 9 < 9, which is false, so it is hidden. With 20 items it is shown. Any first
     * position above 0 shows it.
     */
    private fun shouldShowFastScroller(): Boolean {
        val firstVisible = layoutManager.firstVisiblePosition ?: return false
        val lastVisible = layoutManager.lastVisiblePosition ?: return false
        return when (firstVisible) {
            0 -> lastVisible < adapter.itemCount - 1
            else -> true
        }
    }

    private val isListTopVisible: Boolean
        get() = (layoutManager.firstVisiblePosition ?: 0) == 0

    companion object {
        private const val FETCH_MORE_THRESHOLD = 10
    }
}
