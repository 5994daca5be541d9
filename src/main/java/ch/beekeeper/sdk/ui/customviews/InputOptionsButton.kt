/*
 * Draws a framed option button with a main label and a secondary label. Its look depends only on
 * the selected state. The init block injects colors, inflates the layout and then sets isSelected
 * to false, which runs the setSelected override so the unselected styling applies at once.
 * Selecting swaps the background drawable, tints it and the text with the link colors, and shows
 * the secondary label. Deselecting restores the plain background and hides the secondary label.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.isVisible
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.wrapEmojis
import javax.inject.Inject
import kotterknife.bindView

class InputOptionsButton : FrameLayout {

    /**
     * Only the selected branch of setSelected reads this field, so it must be injected before the
     * button is first selected.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    private val container: FrameLayout by bindView(R.id.button_container)
    private val mainText: TextView by bindView(R.id.button_text)
    private val secondaryText: TextView by bindView(R.id.button_text_secondary)

    /**
     * Resolved once, the first time the unselected branch runs, which happens during init.
     */
    private val buttonTextColor by lazy { color(R.color.input_options_button_text) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        context.provideUIComponent().inject(this)

        setContentView(R.layout.input_options_button)
        // Runs the override below: plain background, default text color, secondary label hidden.
        isSelected = false
    }

    fun setText(text: CharSequence) {
        // Only the main label can be set here. Emoji wrapping is applied to every text passed in.
        mainText.text = text.wrapEmojis(context)
    }

    override fun setSelected(selected: Boolean) {
        if (selected) {
            container.setBackgroundResource(R.drawable.input_options_button_selected)
            // SRC_ATOP tints only the drawable's painted pixels, so the selected shape keeps its
            // outline and takes the link color.
            container.background.setColorFilter(colors.link, PorterDuff.Mode.SRC_ATOP)
            mainText.setTextColor(colors.linkContrast)
            secondaryText.setTextColor(colors.linkContrast)
            secondaryText.isVisible = true
        } else {
            container.setBackgroundResource(R.drawable.input_options_button)
            mainText.setTextColor(buttonTextColor)
            // The secondary label keeps its link-contrast color here. It is hidden, so that color
            // does not show.
            secondaryText.isVisible = false
        }
    }
}
