/*
 * Lets the user edit a list of poll options and hands the edited list back to the caller as an
 * activity result. The caller passes the options as a bundle under EXTRA_OPTIONS, normally through
 * IntentBuilder. The activity keeps an unchanged copy of that input for comparison, plus a mutable
 * working list that is given to PollAdapter and restored from saved state after recreation. Focus
 * changes in the list can raise a one-time duplicate warning. The done menu item and the
 * back-button dialog both call saveChanges, which validates the list before setting RESULT_OK.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.PollAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.SimpleDividerItemDecoration
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.PollUtils
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import kotterknife.bindView

class PollEditorActivity : BaseActivity() {

    private val listView by bindView<RecyclerView>(R.id.beekeeper_poll_item_list)

    private lateinit var options: MutableList<PollOption>
    private lateinit var adapter: PollAdapter

    private lateinit var originalOptions: List<PollOption>
    /**
     * Stops the duplicate snackbar from repeating on every focus change. It is reset once
     * duplicates disappear, so a newly created duplicate warns again.
     */
    private var duplicateWarningShown: Boolean = false

    override val hasCrossHomeIcon: Boolean = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.poll_editor_activity)
        setTitle(R.string.title_poll_options)

        // Without the extra there is nothing to edit, so the activity closes before any lateinit
        // field is assigned.
        if (!extras.containsKey(EXTRA_OPTIONS)) {
            finish()
            return
        }

        val optionsBundle = intent.getBundleExtra(EXTRA_OPTIONS)!!
        // Always read from the intent, never from saved state, so the back-button check compares
        // against what the caller passed even after recreation.
        originalOptions = PollUtils.fromBundle(optionsBundle)

        val savedOptionsBundle = savedInstanceState?.getBundle(STATE_OPTIONS) ?: optionsBundle
        // Saved state takes priority over the intent so edits survive recreation. This same list
        // instance is passed to PollAdapter and read by the checks below.
        options = PollUtils.fromBundle(savedOptionsBundle).toMutableList()

        listView.layoutManager = NPALinearLayoutManager(context)
        adapter = PollAdapter(options, context)
        listView.adapter = adapter
        listView.addItemDecoration(SimpleDividerItemDecoration(context.drawable(R.drawable.poll_divider)))
        listView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        setupAdapterDataObserver()
        adapter.onFocusChangeListener = { _, _ -> showDuplicateWarningIfNecessary() }
    }

    private fun showDuplicateWarningIfNecessary() {
        if (hasDuplicates(options)) {
            if (!duplicateWarningShown) {
                showSnackbar(R.string.warning_duplicate_poll_options)
                duplicateWarningShown = true
            }
        } else {
            duplicateWarningShown = false
        }
    }

    companion object {
        const val EXTRA_OPTIONS = "ch.beekeeper.sdk.ui.activities.PollEditorActivity.options"
        private const val STATE_OPTIONS = "options"

        /**
         * Relies on HashSet.add returning false for a text already seen. For example, the texts
         * "A", "B", "A" keep 2 of 3 items, so the result is true. Null texts count as duplicates
         * of each other.
         */
        private fun hasDuplicates(options: List<PollOption>): Boolean {
            val existingOptions = hashSetOf<String?>()
            val distinctOptions = options.filter { existingOptions.add(it.text) }
            return distinctOptions.size != options.size
        }
    }

    private fun setupAdapterDataObserver() {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // True when the insert ends at the end of the list. For example, with 3 items and
                // one inserted at position 3, itemCount 4 == 1 + 3, so the list scrolls to the new
                // row.
                val isLastItemVisible = adapter.itemCount == itemCount + positionStart
                if (isLastItemVisible) {
                    listView.scrollToPosition(positionStart)
                }
            }
        })
    }

    /**
     * Stores the working list so onCreate restores it instead of the original intent bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val optionsBundle = PollUtils.toBundle(options)
        outState.putBundle(STATE_OPTIONS, optionsBundle)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateMenu(menu, R.menu.poll_editor_activity)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menubtn_done -> {
            saveChanges()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackButton() {
        // With unsaved changes, the dialog is given saveChanges and finish as its two actions. An
        // unchanged list takes the default back behaviour.
        if (!PollUtils.equals(options, originalOptions)) {
            CommonDialogs.createDiscardWarning(context, this::saveChanges, this::finish).showIfPossible()
        } else {
            super.onBackButton()
        }
    }

    private fun saveChanges() {
        // Validation failures only show a snackbar and keep the activity open.
        if (options.size == 1) {
            showSnackbar(R.string.warning_not_enough_poll_options)
            return
        }

        if (hasDuplicates(options)) {
            showSnackbar(R.string.warning_duplicate_poll_options)
            return
        }

        // The result uses the same key and bundle format as the input, so the caller reads it back
        // with PollUtils.fromBundle.
        val result = Intent().putExtra(EXTRA_OPTIONS, PollUtils.toBundle(options))
        setResult(RESULT_OK, result)
        finish()
    }

    class IntentBuilder(context: Context, options: List<PollOption>) : ActivityIntentBuilder(context, PollEditorActivity::class.java) {

        init {
            intent.putExtra(EXTRA_OPTIONS, PollUtils.toBundle(options))
        }
    }
}
