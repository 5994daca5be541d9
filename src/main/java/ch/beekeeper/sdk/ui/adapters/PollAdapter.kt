/*
 * Edits a poll's options in place. The adapter shows one row per entry in the shared mutable list,
 * plus a trailing blank row bound to a fresh PollOption. Typing in the blank row adds its option
 * to the list and inserts a new blank row. The delete button, or a focus change while the text is
 * empty, removes the option. Each holder keeps the option it shows and drops it on recycle.
 * updateView hides the delete button and shows a hint while that option is not in the list.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.SimpleTextWatcher
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.extensions.zoomIn
import kotterknife.bindView

internal class PollAdapter(private val options: MutableList<PollOption>, private val context: Context) : RecyclerView.Adapter<PollAdapter.PollViewHolder>() {

    var onFocusChangeListener: ((View, Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PollViewHolder(parent)

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) =
        holder.setOption(if (position == options.size) PollOption() else options[position])

    override fun onViewRecycled(holder: PollViewHolder) {
        super.onViewRecycled(holder)
        // With option null, the click, focus and text listeners of a waiting holder do nothing.
        holder.setOption(null)
    }

    // One extra row at the end for entering a new option
    override fun getItemCount(): Int = options.size + 1

    inner class PollViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.poll_editor_item, parent) {

        private val deleteButton: ImageButton by bindView(R.id.beekeeper_poll_delete_button)
        private val pollOptionText: EditText by bindView(R.id.beekeeper_poll_option_text)

        private var option: PollOption? = null

        init {
            with(pollOptionText) {
                setHorizontallyScrolling(false)
                setMaxLines(5)
            }

            with(deleteButton) {
                setOnClickListener {
                    option?.let { remove(it) }
                }
            }

            with(pollOptionText) {

                // Inside with(pollOptionText) this sets the EditText's own listener. The adapter's
                // property is reached through this@PollAdapter.
                onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    option?.let {
                        // Runs on both gaining and losing focus. For the blank row the option is
                        // not in the list, so remove finds index -1 and does nothing.
                        if (it.text.isEmpty()) {
                            remove(it)
                        }
                        this@PollAdapter.onFocusChangeListener?.invoke(view, hasFocus)
                    }
                }

                addTextChangedListener(object : SimpleTextWatcher() {
                    // Every keystroke copies the text into the option and tries add. Once the
                    // option is listed, add returns early and only the text and view change.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        option?.let {
                            it.text = s.toString()
                            add(it)
                            updateView()
                        }
                    }
                })
            }
        }

        private fun add(option: PollOption) {
            // Uses PollOption equality, so an option already in the list is never added twice.
            if (options.contains(option)) return;

            if (options.add(option)) {
                // After the add, options.size is the index of the new blank row. For example, with
                // 2 options, typing in row 2 makes size 3, and row 3 is inserted as the new
                // trailing row.
                notifyItemInserted(options.size)
            }
        }

        private fun remove(option: PollOption) {
            options.indexOf(option).also {
                // indexOf returns -1 for an option that was never added, such as the blank row's.
                if (it >= 0) {
                    options.removeAt(it)
                    notifyItemRemoved(it)
                }
            }
        }

        fun setOption(newOption: PollOption?) {
            if (newOption == null) {
                option = null
                return
            }

            val optionText = newOption.text

            // Skips setText when the text already matches, which avoids firing the text watcher.
            if (pollOptionText.text.toString() != optionText) {
                pollOptionText.setText(optionText)
            }

            option = newOption

            updateView()
        }

        private fun updateView() {
            // A null option is never contained, so an unbound holder shows the hint and no delete
            // button.
            val itemNotContained = !options.contains(option)

            if (itemNotContained) {
                deleteButton.visibility = View.INVISIBLE
            } else {
                if (!deleteButton.visible)
                    // The button is only animated when it is hidden, so a visible button is not
                    // zoomed again on every keystroke.
                    deleteButton.zoomIn()
            }

            with(pollOptionText) {
                hint = if (itemNotContained) {
                    this@PollViewHolder.context.getString(R.string.placeholder_add_poll_option)
                } else {
                    ""
                }
            }
        }
    }
}
