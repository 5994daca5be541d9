/*
 * Wraps a bulk-action toolbar for selected inbox rows and turns its menu callbacks into a stream
 * of UserEvent values. Callers drive it by setting actions: a non-null value redraws the menu and
 * enables the toolbar, and null disables it. onDrawMenu dereferences actions with !!, so the menu
 * must only be drawn while actions is non-null. Clicks and the toolbar's own disabling come out
 * through userEvents, and destroy hides the toolbar and completes that stream.
 */
package ch.beekeeper.features.chat.ui.inbox.views

import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import ch.beekeeper.features.chat.ui.inbox.models.ToolbarActions
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.BulkActionToolbar

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class InboxActionToolbar(private val activity: AppCompatActivity) : Destroyable {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only the events sent after it
     * subscribes.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    private val toolbar = BulkActionToolbar(R.menu.conversation_bulk_actions, object : BulkActionToolbar.Callback {

        override fun onDrawMenu(menu: Menu) {
            val actions = actions!!
            menu.findItem(R.id.menubtn_mute).isVisible = actions.mute
            menu.findItem(R.id.menubtn_unmute).isVisible = actions.unmute
            menu.findItem(R.id.menubtn_mark_as_read).isVisible = actions.markAsRead
            menu.findItem(R.id.menubtn_mark_as_unread).isVisible = actions.markAsUnread
            menu.findItem(R.id.menubtn_archive).isVisible = actions.archive
            menu.findItem(R.id.menubtn_unarchive).isVisible = actions.unarchive
        }

        override fun onDisable() {
            sendEvent(UserEvent.ToolbarDisabled)
        }

        // Returns true only for the six handled ids and false for any other item, leaving it
        // unconsumed.
        override fun onActionItemClicked(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.menubtn_archive -> { sendEvent(UserEvent.ArchiveClicked); true }
                R.id.menubtn_unarchive -> { sendEvent(UserEvent.UnarchiveClicked); true }
                R.id.menubtn_mute -> { sendEvent(UserEvent.MuteClicked); true }
                R.id.menubtn_unmute -> { sendEvent(UserEvent.UnmuteClicked); true }
                R.id.menubtn_mark_as_read -> { sendEvent(UserEvent.MarkAsReadClicked); true }
                R.id.menubtn_mark_as_unread -> { sendEvent(UserEvent.MarkAsUnreadClicked); true }
                else -> false
            }
        }
    })

    /**
     * Exposed as a plain Observable so that callers can listen but cannot push events themselves.
     */
    val userEvents: Observable<UserEvent> = userEventSubject

    // Non-null actions show the toolbar; null hides it.
    var actions: ToolbarActions? = null
        set(value) {
            // Setting a value equal to the current one does nothing, so the menu is not redrawn
            // and the toolbar is not re-enabled or disabled again.
            if (field == value) return

            field = value
            if (value != null) {
                // The menu is invalidated before enabling, so its next draw reads the new
                // visibility flags.
                toolbar.invalidateMenu()
                toolbar.enable(activity)
            } else {
                toolbar.disable()
            }
        }

    fun setTitle(title: String) = toolbar.setTitle(title)

    private fun sendEvent(event: UserEvent) {
        userEventSubject.onNext(event)
    }

    /**
     * actions is cleared before the subject completes, so anything emitted while the toolbar is
     * being disabled happens before completion.
     */
    override fun destroy() {
        actions = null
        userEventSubject.onComplete()
    }

    sealed class UserEvent {
        object ToolbarDisabled : UserEvent()
        object MarkAsReadClicked : UserEvent()
        object MarkAsUnreadClicked : UserEvent()
        object ArchiveClicked : UserEvent()
        object UnarchiveClicked : UserEvent()
        object MuteClicked : UserEvent()
        object UnmuteClicked : UserEvent()
    }
}
