package ch.beekeeper.sdk.ui.adapters

/**
 * A view holder that lets go of what it shows (images, listeners) when it is recycled.
 */
interface ClearableViewHolder {
    fun clear()
}
