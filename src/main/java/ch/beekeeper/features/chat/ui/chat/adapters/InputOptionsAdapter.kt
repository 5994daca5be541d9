/*
 * Lists a custom keyboard's answers and marks at most one of them as selected. Each holder gets
 * its position, so a tap reports the answer's index through clickCallback. New items always rebind
 * every row, and a new selection does so only when it differs from the current one.
 */
package ch.beekeeper.features.chat.ui.chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.ui.chat.models.InputOption
import ch.beekeeper.features.chat.ui.chat.views.InputOptionViewHolder
import ch.beekeeper.sdk.ui.config.BeekeeperColors

/**
 * The answers of a custom keyboard, the selected one (awaiting confirmation) marked; a tap hands
 * the answer's index to [clickCallback].
 */
internal class InputOptionsAdapter(
    private val colors: BeekeeperColors,
    private val clickCallback: (Int) -> Unit
) : RecyclerView.Adapter<InputOptionViewHolder>() {

    private var items: List<InputOption> = emptyList()
    /**
     * Null selects nothing; an index outside the list marks no row.
     */
    private var selectedIndex: Int? = null

    fun setItems(items: List<InputOption>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelectedIndex(selectedIndex: Int?) {
        if (this.selectedIndex == selectedIndex) return
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InputOptionViewHolder(parent, colors, clickCallback)

    override fun onBindViewHolder(holder: InputOptionViewHolder, position: Int) {
        holder.setInputOption(position, items[position])
        // Every bind sets selected to true or false, so a recycled holder never keeps an old mark.
        holder.setSelected(position == selectedIndex)
    }
}
