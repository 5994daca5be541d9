package ch.beekeeper.sdk.ui.utils.extensions

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain divider between the rows of a list laid out in the given orientation.
 */
fun RecyclerView.addItemDividers(orientation: Int) {
    addItemDecoration(DividerItemDecoration(context, orientation))
}
