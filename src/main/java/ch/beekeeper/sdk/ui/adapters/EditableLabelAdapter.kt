/*
 * Turns the label list into an editable set: labels can be added, removed, or popped from the end,
 * and each change calls dataChanged. Adding a label that already exists, compared without regard
 * to case, instead emits that label's index on highlightedIndexes. Clicking a label asks for
 * confirmation before removing it.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context

import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EditableLabelAdapter(context: Context) : LabelAdapter(context) {

    /**
     * A PublishSubject delivers only indexes emitted after a subscriber attaches.
     */
    private val highlightedIndexesSubject = PublishSubject.create<Int>()

    init {
        context.provideUIComponent().inject(this)
    }

    val highlightedIndexes: Observable<Int>
        get() = highlightedIndexesSubject

    /**
     * Empty input is ignored. Adding "Tag" while "tag" sits at index 2 emits 2 and adds nothing.
     */
    fun addLabel(label: String) {
        if (label.isEmpty()) return
        indexOf(label)?.let {
            highlightedIndexesSubject.onNext(it)
            return
        }

        labelField += label
        dataChanged()
    }

    private fun indexOf(label: String): Int? =
        labels.indices.firstOrNull { labels[it].equals(label, ignoreCase = true) }


    fun removeLabel(label: String) {
        // Removes the first exactly equal entry, which is case-sensitive, unlike the matching in
        // indexOf and hasLabel.
        labelField -= label
        dataChanged()
    }

    fun removeLastLabel() {
        if (labelField.isNotEmpty()) {
            labelField.removeAt(index = labels.size - 1)
            dataChanged()
        }
    }

    fun hasLabel(label: String): Boolean = indexOf(label) != null

    override fun onLabelClick(label: String) {
        val confirmLabelDeleteText = StringFormatter.format(
            context.getString(R.string.warning_confirm_delete_label),
            label
        )

        // The label is removed only through the positive button; the negative button just closes
        // the dialog.
        AlertDialog.Builder(context)
            .setMessage(confirmLabelDeleteText)
            .setPositiveButton(R.string.btn_yes) { _, _ -> removeLabel(label) }
            .setNegativeButton(R.string.btn_no, null)
            .showIfPossible()
    }
}
