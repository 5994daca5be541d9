/*
 * Shows an illustration with a button beneath it, inflated from one layout resource and filled
 * from an IllustrationConfig. The button's clicks go to a listener set from outside.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.viewconfig.IllustrationConfig
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import kotterknife.bindView

/**
 * An illustration (icon, title, text) with a button below it, all set from one config.
 */
class IllustrationWithButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * bindView looks the views up on first use, so they resolve only once init has inflated the
     * layout into this view.
     */
    private val illustration: Illustration by bindView(R.id.illustration_with_button_illustration)
    private val button: Button by bindView(R.id.illustration_with_button_button)

    init {
        // Set before inflating, so the illustration and the button stack vertically.
        orientation = VERTICAL
        setContentView(R.layout.customview_illustration_with_button)
    }

    fun updateIllustration(config: IllustrationConfig) {
        // Each text is localized with this view's context at the time of the call.
        illustration.setIconWithColor(config.imageRes)
        illustration.setTitle(config.title.localize(context))
        illustration.setText(config.message.localize(context))
        button.text = config.actionButtonText.localize(context)
    }

    fun setOnButtonClickListener(listener: View.OnClickListener?) {
        // Passing null removes any listener set before.
        button.setOnClickListener(listener)
    }
}
