/*
 * Builds an alert dialog whose body is a list of text rows, one row for each entry added through
 * either addEntry overload. Entries collect in order in a shared list. create() inflates the menu
 * layout, lets the base builder make the dialog, then attaches an adapter that draws each entry
 * and holds that dialog so a row click can dismiss it before running the entry's action. Entries
 * without an action look faded and ignore clicks, and destructive ones use the warning colour.
 * With no entries, create() returns a plain dialog and showIfHasEntries() does nothing.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.ui.R

class MenuDialogBuilder(context: Context) : AlertDialog.Builder(context) {

    companion object {
        private const val ALPHA_ENABLED = 1.0f
        private const val ALPHA_DISABLED = 0.5f
    }

    enum class ItemStyle {
        DEFAULT,
        DESTRUCTIVE,
    }

    private val entries = mutableListOf<Entry>()

    fun addEntry(
        @StringRes labelResource: Int,
        itemStyle: ItemStyle = ItemStyle.DEFAULT,
        action: (() -> Unit)? = null
    ): MenuDialogBuilder {
        // Resolves the resource to text at call time and delegates, so both overloads fill the
        // same entry list.
        addEntry(context.getString(labelResource), itemStyle, action)
        return this
    }

    fun addEntry(
        label: CharSequence,
        itemStyle: ItemStyle = ItemStyle.DEFAULT,
        action: (() -> Unit)? = null
    ): MenuDialogBuilder {
        entries.add(
            Entry(
                label = label,
                itemStyle = itemStyle,
                action = action
            )
        )
        return this
    }

    private fun hasEntries(): Boolean {
        return entries.isNotEmpty()
    }

    override fun create(): AlertDialog {
        return if (entries.isNotEmpty()) {
            // Inflated without a parent, since the dialog provides the container once setView
            // hands the view over.
            val view = LayoutInflater.from(context).inflate(R.layout.menu_dialog, null, false)
            setView(view)
            // The dialog must exist before the adapter is built, because every row's click
            // listener needs it in order to dismiss it.
            val dialog = super.create()
            (view.findViewById<ListView>(R.id.beekeeper_menu_dialog_list))!!
                .adapter = MenuListAdapter(
                context,
                entries,
                dialog
            )

            dialog
        } else {
            super.create()
        }
    }

    fun showIfHasEntries() {
        if (hasEntries()) {
            showIfPossible()
        }
    }

    private inner class Entry(
        val label: CharSequence,
        val itemStyle: ItemStyle,
        val action: (() -> Unit)?
    )

    private inner class MenuListAdapter(
        context: Context,
        objects: List<Entry>,
        private val dialog: Dialog
    ) : ArrayAdapter<Entry>(
        context,
        0,
        objects
    ) {

        /**
         * Read from the first inflated row's text colour and reused for DEFAULT rows; zero means
         * it has not been read yet.
         */
        private var defaultColor: Int = 0
        private val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = if (convertView == null) {
                (layoutInflater.inflate(
                    R.layout.menu_dialog_item,
                    parent,
                    false
                ) as TextView).also { view ->
                    if (defaultColor == 0) {
                        defaultColor = view.textColors.defaultColor
                    }
                }
            } else {
                // A recycled row still has the colour, listener and alpha of the entry it last
                // showed, so all three are reset below for every position.
                convertView as TextView
            }

            getItem(position)!!.let { entry ->
                view.text = entry.label
                val labelColor = when (entry.itemStyle) {
                    ItemStyle.DEFAULT -> defaultColor
                    ItemStyle.DESTRUCTIVE -> context.getColor(R.color.action_warning)
                }
                view.setTextColor(labelColor)
                if (entry.action == null) {
                    view.setOnClickListener(null)
                    view.alpha = ALPHA_DISABLED
                } else {
                    view.setOnClickListener {
                        // Closes the dialog before the entry's action runs.
                        dialog.dismiss()
                        entry.action.invoke()
                    }
                    view.alpha = ALPHA_ENABLED
                }
            }

            return view
        }
    }
}
