/*
 * Shows a list of input options as buttons and turns taps into selection changes and emitted
 * actions. On an ordinary button the first tap selects its row and a second tap on the selected
 * row confirms it. A confirm-type button confirms on its first tap. Confirming pushes each of the
 * option's actions to the actions observer. Every selection change or reset emits a Unit on
 * selections. A click rebinds every row, so only the row whose index equals selectedOptionIndex is
 * drawn as selected.
 */
package ch.beekeeper.sdk.ui.addons.inputoptions

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsOption
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.Action
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.HeaderFooterAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.InputOptionsButton
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotterknife.bindView

class InputOptionsSelectAdapter(
    context: Context,
    private val actions: Observer<Action>
) : HeaderFooterAdapter<InputOptionsOption>() {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * A null list counts as zero items. getItemAt and onBindItemViewHolder use !!, so they are
     * only safe to call while getCount is above zero.
     */
    private var options: List<InputOptionsOption>? = null
    /**
     * Emits only a Unit, never the chosen index, so listeners must read state elsewhere.
     */
    private val selectionsSubject = PublishSubject.create<Unit>()

    val selections: Observable<Unit> get() = selectionsSubject

    /**
     * -1 means nothing is selected; it can never equal a bound index, because positions start at
     * 0.
     */
    private var selectedOptionIndex = -1

    /**
     * Holds the position and option from the last bind; index and option stay 0 and null until
     * setOption runs.
     */
    abstract inner class OptionViewHolder(layoutResId: Int, parent: ViewGroup) :
        BaseViewHolder(layoutResId, parent) {

        var index: Int = 0
            private set
        var option: InputOptionsOption? = null
            private set

        fun setOption(index: Int, option: InputOptionsOption) {
            this.index = index
            this.option = option
            onOptionUpdated()
        }

        protected open fun onOptionUpdated() {}

    }

    open inner class ButtonOptionViewHolder(parent: ViewGroup) : OptionViewHolder(R.layout.input_options_button_item, parent) {

        private val button: InputOptionsButton by bindView(R.id.input_options_button)

        init {
            // The rebind runs after onButtonClicked has updated selectedOptionIndex, so the
            // previously selected row loses its highlight.
            button.setOnClickListener {
                onButtonClicked()
                notifyDataSetChanged()
            }
        }

        /**
         * If selectedOptionIndex is 2, only the holder bound at index 2 reports true.
         */
        protected open val isSelected: Boolean
            get() = index == selectedOptionIndex

        /**
         * Tapping row 1 while row 3 is selected selects row 1. Tapping row 1 again then confirms
         * it.
         */
        protected open fun onButtonClicked() {
            if (isSelected) {
                confirmOption(index, option)
            } else {
                selectOption(index)
            }
        }

        override fun onOptionUpdated() {
            button.setText(option?.prompt ?: "")
            button.isSelected = isSelected
        }

    }

    /**
     * Never drawn as selected, so every tap confirms at once without a selecting step.
     */
    inner class ConfirmButtonOptionViewHolder(parent: ViewGroup) : ButtonOptionViewHolder(parent) {

        override val isSelected: Boolean
            get() = false

        override fun onButtonClicked() {
            confirmOption(index, option)
        }

    }

    override fun getItemItemViewType(position: Int): Int {
        // With a null list the option is null, which falls through to the plain button type.
        val option = options?.let { it[position] }
        return if (option?.optionType == OPTION_TYPE_CONFIRM_BUTTON) {
            VIEW_HOLDER_TYPE_CONFIRM_BUTTON
        } else {
            VIEW_HOLDER_TYPE_BUTTON
        }
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_HOLDER_TYPE_CONFIRM_BUTTON) {
            ConfirmButtonOptionViewHolder(parent)
        } else {
            ButtonOptionViewHolder(parent)
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionHolder = (holder as OptionViewHolder)
        // The adapter position becomes the holder index that is compared with selectedOptionIndex.
        optionHolder.setOption(position, options!![position])
    }

    override fun getItemAt(position: Int): InputOptionsOption {
        return options!![position]
    }

    override fun getCount(): Int {
        return options?.size ?: 0
    }

    /**
     * Does not clear selectedOptionIndex. InputOptionsView.setInputOptionsAddon calls reset before
     * it stores a new addon.
     */
    fun setOptions(options: List<InputOptionsOption>?) {
        this.options = options
        notifyDataSetChanged()
    }

    private fun selectOption(index: Int) {
        selectedOptionIndex = index
        selectionsSubject.onNext(Unit)
    }

    private fun confirmOption(index: Int, option: InputOptionsOption?) {
        // Selecting first means selections emits before any action is pushed.
        selectOption(index)

        option?.actions?.forEach {
            // Actions that resolve to null are skipped; the text default is written to the value
            // that detachFromRealm returns.
            it.detachFromRealm().action?.let { action ->
                if (action is SendMessageAction && action.text == null) {
                    // A send-message action without its own text sends the option's prompt
                    // instead.
                    action.text = option.prompt
                }
                actions.onNext(action)
            }
        }
    }

    /**
     * Emits on selections so listeners see the cleared selection.
     */
    fun reset() {
        selectedOptionIndex = -1
        selectionsSubject.onNext(Unit)
    }

    init {
        context.provideUIComponent().inject(this)
    }

    companion object {
        private const val VIEW_HOLDER_TYPE_BUTTON = 0
        private const val VIEW_HOLDER_TYPE_CONFIRM_BUTTON = 1

        /**
         * optionType value that makes getItemItemViewType choose the confirm-button holder.
         */
        private const val OPTION_TYPE_CONFIRM_BUTTON = "confirm_button"
    }

}
