/*
 * Single-select input view that hosts a RecyclerView driven by InputOptionsSelectAdapter, with a
 * header showing the addon's prompt and icon. Each change of the addon item rebinds the options
 * and header, or clears both when there is no item. Adapter selections are forwarded to
 * messageBarUpdates through the restarter, so forwarding only happens between start and stop.
 */
package ch.beekeeper.sdk.ui.addons.inputoptions

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.Action
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import io.reactivex.Observer

import kotterknife.bindView

class InputOptionsSingleSelectView(
    context: Context,
    actions: Observer<Action>
) : InputOptionsView(context, R.layout.customviews_input_options_select_list) {

    private val optionsList: RecyclerView by bindView(R.id.input_options_options_list)
    /**
     * Lazy, but first touched in init, so the adapter exists once construction ends.
     */
    private val adapter by lazy {
        InputOptionsSelectAdapter(context, actions)
    }
    private val header by lazy {
        InputOptionsHeaderView(context)
    }

    override fun reset() {
        optionsList.scrollToTop()
        adapter.reset()
    }

    override fun onAddonChanged() {
        // A null item empties the list and removes the header, so no stale options remain visible.
        inputOptionsAddon.item.let {
            if (it != null) {
                adapter.setOptions(it.options)
                adapter.headerView = header
                header.setPromptText(it.prompt)
                header.setPromptIcon(it.icon)
            } else {
                adapter.setOptions(null)
                adapter.headerView = null
            }
        }
    }

    init {
        optionsList.layoutManager = NPALinearLayoutManager(context)
        optionsList.adapter = adapter
        // Owned by the restarter, so this subscription follows the view's start and stop.
        restarter.own(RestarterUtil.attach(adapter.selections) {
            messageBarUpdatesSubject.onNext(Unit)
        })
    }

    companion object {
        /**
         * Key that InputOptionsViewFactory matches to create this view.
         */
        const val INPUT_TYPE = "single-select"
    }

}
