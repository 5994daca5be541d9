/*
 * Shows one input option as a tappable button. The adapter stores a position and prompt through
 * setInputOption and switches the highlight through setSelected. A tap reports the stored position
 * back through the click callback.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.InputOption
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import kotterknife.bindView

internal class InputOptionViewHolder(
    parent: ViewGroup,
    private val colors: BeekeeperColors,
    private val clickCallback: (Int) -> Unit,
) : BaseViewHolder(R.layout.input_option, parent) {

    private val buttonContainer: View by bindView(R.id.button_container)
    private val buttonLabel: TextView by bindView(R.id.button_text)

    /**
     * Stays 0 until setInputOption runs, so a tap before binding reports position 0.
     */
    private var index: Int = 0

    init {
        // Starts unselected, so a new holder shows the default background and text color.
        setSelected(false)
        buttonContainer.setThrottledOnClickListener {
            clickCallback.invoke(index)
        }
    }

    fun setInputOption(index: Int, inputOption: InputOption) {
        buttonLabel.text = inputOption.prompt
        this.index = index
    }

    fun setSelected(selected: Boolean) {
        if (selected) {
            buttonContainer.setBackgroundResource(R.drawable.input_option_background_selected)
            // The tint is set after setBackgroundResource because that call replaces the
            // background drawable.
            buttonContainer.background.setTint(colors.link)
            buttonLabel.setTextColor(colors.linkContrast)
        } else {
            buttonContainer.setBackgroundResource(R.drawable.input_option_background)
            buttonLabel.setTextColor(context.color(R.color.action_button_text))
        }
    }
}
