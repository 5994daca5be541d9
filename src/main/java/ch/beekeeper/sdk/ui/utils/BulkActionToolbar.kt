package ch.beekeeper.sdk.ui.utils

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode

/**
 * The action bar shown over the toolbar while items of a list are selected: the menu's actions
 * apply to all of them.
 */
class BulkActionToolbar(@MenuRes private val menuResId: Int, private val callback: Callback) {

    interface Callback {
        /** Sets which of the menu's items show, each time the menu is drawn. */
        fun onDrawMenu(menu: Menu)

        /** The bar is gone: disabled, or closed by the user. */
        fun onDisable()

        fun onActionItemClicked(item: MenuItem): Boolean
    }

    private var actionMode: ActionMode? = null

    val isEnabled: Boolean
        get() = actionMode != null

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(menuResId, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            callback.onDrawMenu(menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
            callback.onActionItemClicked(item)

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            callback.onDisable()
        }
    }

    /** Shows the bar over the activity's toolbar, unless it shows already. */
    fun enable(activity: AppCompatActivity) {
        if (actionMode == null) {
            actionMode = activity.startSupportActionMode(actionModeCallback)
        }
    }

    fun disable() {
        actionMode?.finish()
    }

    fun setTitle(title: String) {
        actionMode?.title = title
    }

    fun invalidateMenu() {
        actionMode?.invalidate()
    }
}
