/*
 * Inflates the header layout once at construction, then lets callers set a prompt text and an icon
 * URL independently. Each setter hides its view when the value is null or empty, so a header given
 * neither shows nothing.
 */
package ch.beekeeper.sdk.ui.addons.inputoptions

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import com.bumptech.glide.Glide

import kotterknife.bindView

/**
 * The head of an input options list: the addon's prompt and its icon, each hidden when absent.
 */
class InputOptionsHeaderView(context: Context) : FrameLayout(context) {

    /**
     * Looked up by id on first use, which works because init inflates the layout before any setter
     * can run.
     */
    private val promptText: TextView by bindView(R.id.input_options_prompt_text)
    private val promptIcon: GlideImageView by bindView(R.id.input_options_prompt_icon)

    init {
        setContentView(R.layout.input_options_header)
    }

    fun setPromptText(prompt: String?) {
        promptText.text = prompt
        promptText.setVisible(!prompt.isNullOrEmpty())
    }

    fun setPromptIcon(icon: String?) {
        promptIcon.setVisible(!icon.isNullOrEmpty())
        // The URL is passed on even when null or empty, in which case the view has just been
        // hidden.
        promptIcon.loadUrl(icon, Glide.with(context))
    }
}
