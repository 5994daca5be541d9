/*
 * Turns selectable options from the web page into context-menu items with numeric ids, and maps a
 * chosen menu id back to that option's bridge event, which is pushed to anyone subscribed to
 * bridgeEvents. updateContextMenu must run before onMenuItemSelected can match anything;
 * fileUploadConfig is a mutable holder with no logic in this class.
 */
package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import ch.beekeeper.sdk.ui.webviews.dtos.BridgeEventMessage
import ch.beekeeper.sdk.ui.webviews.dtos.SelectableOption
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class WebViewModel(application: Application) : BaseViewModel(application) {

    private var bridgeEventSubject: PublishSubject<BridgeEventMessage> = PublishSubject.create()

    class FileUploadConfig(
        val title: CharSequence?,
        val mimeTypes: List<String>?,
        val multiple: Boolean
    )

    class ContextMenuItem(
        val id: Int,
        val item: SelectableOption
    )

    companion object {
        // Ids are offset plus list index, so the third option gets id 1002.
        private const val CONTEXT_MENU_ITEM_ID_OFFSET = 1000
    }

    var contextMenuItems: List<ContextMenuItem> = emptyList()
        private set

    var fileUploadConfig: FileUploadConfig? = null

    fun updateContextMenu(items: List<SelectableOption>) {
        contextMenuItems = items.mapIndexed { index, item ->
            ContextMenuItem(
                id = CONTEXT_MENU_ITEM_ID_OFFSET + index,
                item = item,
            )
        }
    }

    fun onMenuItemSelected(itemId: Int): Boolean {
        // An id not in the current list emits nothing and returns false.
        val selectedItem = contextMenuItems.firstOrNull { it.id == itemId }
        return if (selectedItem != null) {
            bridgeEventSubject.onNext(selectedItem.item.event)
            true
        } else {
            false
        }
    }

    /**
     * PublishSubject delivers only events emitted after a subscriber attaches.
     */
    val bridgeEvents: Observable<BridgeEventMessage>
        get() = bridgeEventSubject
}
