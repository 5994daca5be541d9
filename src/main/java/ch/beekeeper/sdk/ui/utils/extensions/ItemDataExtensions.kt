package ch.beekeeper.sdk.ui.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ch.beekeeper.sdk.core.data.SingleItemData
import io.realm.OrderedCollectionChangeSet

/**
 * Hands the item to [onChanged] while the owner is started: once on each start, then on every
 * change, until the owner stops.
 */
fun <T> SingleItemData<T>.observe(owner: LifecycleOwner, onChanged: (T?) -> Unit) {
    val listener: (OrderedCollectionChangeSet?) -> Unit = { onChanged(item) }
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    addChangeListener(listener)
                    onChanged(item)
                }
                Lifecycle.Event.ON_STOP -> removeChangeListener(listener)
                Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
                else -> Unit
            }
        }
    })
}
